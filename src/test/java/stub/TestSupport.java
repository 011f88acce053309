package stub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrirex.utility.TaskExecutor;

import java.util.concurrent.CyclicBarrier;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server and waits for background work, running the main looper meanwhile. */
public final class TestSupport {

    public static void startServer() throws Exception {
        StubServer.start();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until every task handed to TaskExecutor so far (such as the application's startup node
     * and connect) has finished: once all five pool threads run a barrier task, none runs an older one.
     */
    public static void drainBackground() throws Exception {
        final CyclicBarrier barrier = new CyclicBarrier(6);
        for (int i = 0; i < 5; i++) {
            TaskExecutor.getInstance().execute(() -> {
                try {
                    barrier.await();
                } catch (Exception ignored) {
                }
            });
        }
        barrier.await();
    }

    /** The last request the server got on path, or null. */
    public static StubServer.Request last(String path) {
        StubServer.Request found = null;
        for (StubServer.Request request : StubServer.received) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        return found;
    }
}
