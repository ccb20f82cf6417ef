/*
 * One static instance serves every caller. Events are not stored, so a subscriber sees only events
 * posted after it subscribes.
 */
package predictor.namer.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus: post() hands an event to every current subscriber of its type.
 */
public class RxBus {
    private static final RxBus instance = new RxBus();
    /**
     * SerializedSubject lets post be called from several threads at once.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObserverable(Class<T> eventType) {
        // ofType passes only events that are instances of eventType, subclasses included, already
        // cast.
        return bus.ofType(eventType);
    }
}
