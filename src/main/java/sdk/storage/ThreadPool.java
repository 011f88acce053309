package sdk.storage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理类
 */
public class ThreadPool {
    // 单例实例
    public static ThreadPool instance;

    // 缓存线程池
    public ExecutorService executor = Executors.newCachedThreadPool();
}
