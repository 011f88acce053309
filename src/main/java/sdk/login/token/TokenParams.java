package sdk.login.token;

/**
 * Token参数类
 */
public class TokenParams {
}
