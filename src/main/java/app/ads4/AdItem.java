package app.ads4;

public final class AdItem {
    public String title;
    public String description;
    public String packageName;
    public String imagePath;
    public String targetUrl;
    public String ctaText;
}
