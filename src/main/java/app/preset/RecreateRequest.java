package app.preset;

public final class RecreateRequest {
    public String label;
    public GradientStyle owner;
    public int index;
    /**
     * count starts at zero; the other fields stay unset until assigned.
     */
    public int count = 0;
}
