/*
 * Lazily creates one shared instance with double-checked locking; dispose releases its held
 * Disposable only while it is non-null and not yet disposed.
 */
package com.brasavia.common.utils;

import io.reactivex.disposables.Disposable;

public class DisposableManager {

    private static DisposableManager instance;

    private final int flag = 1;

    private Disposable disposable;

    private DisposableManager(){}

    public static DisposableManager getInstance(){
        if (instance == null){
            synchronized (DisposableManager.class){
                if (instance == null){
                    instance = new DisposableManager();
                }
            }
        }
        return instance;
    }

    //主动释放
    public void dispose(){
        // The check lets dispose be called repeatedly, or before any subscription exists, without
        // side effects.
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }


}
