package predictor.namer.ui.expand.heart.utils;

public abstract class ImageProcessing {

    /**
     * Given YUV420SP image data this function will calculate the sum of all the
     * red pixels in the image.
     * <p>
     * The luminance (Y) values come first, one per pixel; the interleaved
     * chrominance (V/U) values follow, one pair per 2x2 block of pixels.
     */
    private static int decodeYUV420SPtoRedSum(byte[] yuv420sp, int width, int height) {
        if (yuv420sp == null) {
            return 0;
        }

        final int frameSize = width * height;
        int sum = 0;
        for (int j = 0, yp = 0; j < height; j++) {
            // Each chroma row serves two luma rows, hence j >> 1; the V then U pair is shared by
            // two adjacent pixels.
            int uvp = frameSize + (j >> 1) * width, u = 0, v = 0;//色度数据紧跟在亮度数据之后
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & ((int) yuv420sp[yp])) - 16;
                if (y < 0) {
                    y = 0;
                }
                if ((i & 1) == 0) {
                    v = (0xff & yuv420sp[uvp++]) - 128;
                    u = (0xff & yuv420sp[uvp++]) - 128;
                }

                // Fixed-point BT.601 conversion scaled by 1024; values are clamped to 18 bits
                // (262143) before they are packed into ARGB.
                int y1192 = 1192 * y;
                int r = (y1192 + 1634 * v);
                int g = (y1192 - 833 * v - 400 * u);
                int b = (y1192 + 2066 * u);

                r = (r < 0) ? 0 : ((r > 262143) ? 262143 : r);
                g = (g < 0) ? 0 : ((g > 262143) ? 262143 : g);
                b = (b < 0) ? 0 : ((b > 262143) ? 262143 : b);

                // Only the red byte (bits 16 to 23) is added, which is r >> 10 in the range 0 to
                // 255.
                sum = sum + (((0xff000000) | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff)) >> 16 & 0xff);
            }
        }
        return sum;
    }

    /**
     * Average red value per pixel of the image.
     */
    public static int decodeYUV420SPtoRedAvg(byte[] yuv420sp, int width, int height) {
        if (yuv420sp == null) {
            return 0;
        }

        final int frameSize = width * height;

        int sum = decodeYUV420SPtoRedSum(yuv420sp, width, height);
        System.out.println("HHHHHH_SSSS\t\t\t\t" + sum);
        // A width or height of 0 makes frameSize 0 and throws ArithmeticException.
        return (sum / frameSize);
    }

}
