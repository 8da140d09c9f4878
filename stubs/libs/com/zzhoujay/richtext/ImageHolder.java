// Stand-in for zzhoujay richtext: ImageHolder, one image of the rich text with its display size.
package com.zzhoujay.richtext;

public class ImageHolder {
    /**
     * No holder method reads or sets a scale type in this stub, unlike the library's ImageHolder.
     */
    public enum ScaleType {
        none, center, center_crop, center_inside, fit_center, fit_start, fit_end, fit_xy, fit_auto
    }

    private final String source;
    private int width, height;

    ImageHolder(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static class SizeHolder {
        private int width, height;

        SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
