package app.guide;

public final class GuideStep {
    public final int step;
    public final String text;
    public final String imageUrl;

    public GuideStep(int step, String text, String imageUrl) {
        this.step = step;
        this.text = text;
        this.imageUrl = imageUrl;
    }
}
