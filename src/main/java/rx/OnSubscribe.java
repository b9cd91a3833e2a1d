package rx;

import rxcreate.Creator;

/** The work of a Creator source: runs when subscribed and reports through the emitter. */
public interface OnSubscribe {
    void subscribe(Creator.Emitter emitter) throws Exception;
}
