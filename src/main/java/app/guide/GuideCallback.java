package app.guide;

public interface GuideCallback<VH> {
}
