/*
 * Process-wide event bus: any thread posts objects into one serialized publish processor, and
 * subscribers get only the events of the class they request.
 */
package io.dcloud.HBuilder.video.util.newinfo;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
    //静态内部类持有单例
    private static class Holder {
        private static final RxBus SBUS = new RxBus();
    }

    public static RxBus get() {
        return Holder.SBUS;
    }

    private final FlowableProcessor<Object> mBus;

    private RxBus() {
        //将非线程安全的Processor包装成线程安全的Processor
        mBus = PublishProcessor.create().toSerialized();
    }

    //发送事件
    public void post(Object o) {
        // Delivered only to subscribers already attached; nothing is buffered or replayed for
        // later ones.
        mBus.onNext(o);
    }

    //提供一个订阅者，方便转换事件的类型，不用手动进行强转
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return mBus.ofType(eventType);//根据指定类型过滤数据流
    }
}
