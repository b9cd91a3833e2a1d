package app.storage;

/** Listener of a stored setting's value (app.zip.AudioLocale keeps one for the voice locale; none is set in this version). */
public interface PairListener<T> {
}
