/*
 * Process-wide event bus: post pushes any object into one serialized PublishProcessor, and
 * asFlowable hands that same processor to subscribers.
 */
package cn.daldavel.core.utils;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
    public static class Holder {
        public static final RxBus instance = new RxBus();

        public static RxBus getInstance() {
            return instance;
        }
    }

    public final FlowableProcessor<Object> processor;

    private RxBus() {
        // Subscribers receive only objects posted after they subscribe, and posts made with no
        // subscribers are dropped; toSerialized lets several threads post.
        processor = PublishProcessor.create().toSerialized();
    }

    public static RxBus getInstance() {
        return Holder.getInstance();
    }

    public boolean hasSubscribers() {
        return processor.hasSubscribers();
    }

    public void post(Object obj) {
        processor.onNext(obj);
    }

    public Flowable<Object> asFlowable() {
        return processor;
    }
}
