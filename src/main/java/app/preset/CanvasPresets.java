/*
 * Holds a fixed catalogue of canvas presets, each a PosterSpec built from two integer sizes and a
 * display label, and tracks which one is currently chosen. Both the catalogue and the choice sit
 * in public static fields, so every caller in the process shares them. Readers should go through
 * getSelectedPreset, which lazily picks the first entry when nothing has been chosen.
 */
package app.preset;

public final class CanvasPresets {
    /**
     * Each portrait variant swaps its landscape sibling's two numbers, e.g. Business Card 700, 400
     * against Business Card Portrait 400, 700. The print sizes are paper size times density:
     * Letter at 8.5 by 11 inches gives 612 by 792 at 72 and 1700 by 2200 at 200. Order matters
     * because index 0 is the default.
     */
    public static PosterSpec[] presets = {new PosterSpec(1024, 1024, "Square 1:1"), new PosterSpec(1191, 1684, "Poster"), new PosterSpec(794, 1123, "Flyer"), new PosterSpec(851, 315, "Facebook Cover"), new PosterSpec(940, 788, "Facebook Post"), new PosterSpec(810, 450, "Facebook App Image"), new PosterSpec(1200, 627, "Facebook Ad Image"), new PosterSpec(720, 720, "Facebook Profile Image"), new PosterSpec(820, 428, "Facebook Group Cover Photo"), new PosterSpec(2560, 1440, "Youtube Cover"), new PosterSpec(1280, 720, "Youtube Thumbnail"), new PosterSpec(1080, 608, "Google Cover"), new PosterSpec(968, 545, "Google Cover Pic"), new PosterSpec(250, 250, "Google Profile Pic"), new PosterSpec(540, 810, "Tumbler Graphic"), new PosterSpec(1280, 1920, "Tumbler Image"), new PosterSpec(200, 200, "Twitter Profile Image"), new PosterSpec(1500, 500, "Twitter Cover"), new PosterSpec(1024, 512, "Twitter Post"), new PosterSpec(1080, 1080, "Instagram Post 1"), new PosterSpec(1080, 1350, "Instagram Post 2"), new PosterSpec(1080, 566, "Instagram Post 3"), new PosterSpec(735, 1102, "Pinterest Pin"), new PosterSpec(735, 600, "Pinterest Pin 2"), new PosterSpec(400, 400, "Pinterest Profile Pic"), new PosterSpec(900, 480, "Twitch Cover"), new PosterSpec(1206, 708, "Twitch Video Image"), new PosterSpec(1600, 1200, "Twitch Video Image 2"), new PosterSpec(1440, 425, "LinkedIn Cover"), new PosterSpec(646, 220, "LinkedIn Banner"), new PosterSpec(400, 400, "LinkedIn Profile Image"), new PosterSpec(700, 400, "Business Card"), new PosterSpec(400, 700, "Business Card Portrait"), new PosterSpec(595, 842, "A4 - 72 DP"), new PosterSpec(1654, 2339, "A4 - 200 DP"), new PosterSpec(612, 792, "Letter - 72 DP"), new PosterSpec(1700, 2200, "Letter - 200 DP"), new PosterSpec(800, 1280, "720p Wallpaper Portrait"), new PosterSpec(1280, 800, "720p Wallpaper"), new PosterSpec(1080, 1920, "1080p Wallpaper Portrait"), new PosterSpec(1920, 1080, "1080p Wallpaper"), new PosterSpec(1366, 768, "Desktop Wallpaper"), new PosterSpec(1024, 768, "Presentation 1"), new PosterSpec(960, 540, "Presentation 2"), new PosterSpec(720, 540, "Presentation 3"), new PosterSpec(800, 2000, "Infographic"), new PosterSpec(684, 870, "Infographic Average"), new PosterSpec(663, 800, "Infographic Medium"), new PosterSpec(598, 800, "Infographic Mode")};
    /**
     * Starts null; any code may assign it directly, and setting it back to null makes the next
     * getSelectedPreset call restore presets[0].
     */
    public static PosterSpec selected;

    // Falls back to the first preset when none has been chosen yet.
    public static PosterSpec getSelectedPreset() {
        // The check runs on every call, so the default is stored only once and later calls return
        // whatever selected holds.
        if (selected == null) {
            selected = presets[0];
        }
        return selected;
    }
}
