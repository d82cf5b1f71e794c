package app.util.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Purpose:后台处理线程池
 */
public class BackgroundExecutor {
    private static ExecutorService executor;

    static  {
        int CPU_COUNT=Runtime.getRuntime().availableProcessors();
        // A SynchronousQueue holds no tasks, so execute rejects work once 2*CPU_COUNT+1 threads
        // are busy (9 on 4 cores). The catch below logs that rejection and runs the task on its own thread.
        executor= new ThreadPoolExecutor(CPU_COUNT, 2*CPU_COUNT + 1,20, TimeUnit.SECONDS,new SynchronousQueue<>());
    }

    public static void execute(Runnable runnable) {
        try{
            executor.execute(runnable);
        }catch (Exception e){
            e.printStackTrace();
            new Thread(runnable).start();
        }
    }
}
