/*
 * Holds a width and height and classifies the pair into one of eight fixed sizes, or FREE_SIZE
 * when it matches none. A size comes from raw dimensions through the constructor, from a numeric
 * id through fromId, or from a size type through fromSizeType, which reads the dimensions back out
 * of the constant's name.
 */
package com.elvovia.ad.internal.ad;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.UnknownEnumException;

/** {@link com.elvovia.ad.internal.ad.Ad2} のサイズ */
public final class AdSize {

    /** 広告の幅 */
    public final int width;
    /** 広告の高さ */
    public final int height;
    /** 広告のタイプ(ex. 320x180) */
    public final SizeType sizeType;

    /** {@link AdSize} の種別 */
    public enum SizeType {
        W320_H180(1),
        W640_H360(2),
        W300_H250(3),
        W600_H500(4),
        W180_H320(5),
        W360_H640(6),
        W250_H300(7),
        W500_H600(8),
        FREE_SIZE(9);

        SizeType(int id) {
            this.id = id;
        }

        /**
         * Numeric code that fromId matches; its switch repeats these numbers, so changing an id
         * here means changing the switch as well.
         */
        public final int id;
    }

    /**
     * 与えられた幅と高さから {@link AdSize} を生成する。
     *
     * @param width 広告の幅
     * @param height 広告の高さ
     */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Only exact pairs match, and orientation matters: 320x180 gives W320_H180, 180x320 gives
        // W180_H320, and 321x180 gives FREE_SIZE.
        if (width == 320 && height == 180) {
            this.sizeType = SizeType.W320_H180;
        } else if (width == 640 && height == 360) {
            this.sizeType = SizeType.W640_H360;
        } else if (width == 300 && height == 250) {
            this.sizeType = SizeType.W300_H250;
        } else if (width == 600 && height == 500) {
            this.sizeType = SizeType.W600_H500;
        } else if (width == 180 && height == 320) {
            this.sizeType = SizeType.W180_H320;
        } else if (width == 360 && height == 640) {
            this.sizeType = SizeType.W360_H640;
        } else if (width == 250 && height == 300) {
            this.sizeType = SizeType.W250_H300;
        } else if (width == 500 && height == 600) {
            this.sizeType = SizeType.W500_H600;
        } else {
            this.sizeType = SizeType.FREE_SIZE;
        }
    }

    /**
     * Accepts ids 1 to 8 only. FREE_SIZE's id 9 and every other value throw UnknownEnumException,
     * since fromSizeType cannot build FREE_SIZE.
     */
    public static AdSize fromId(int id) throws UnknownEnumException {
        SizeType sizeType;
        switch (id) {
            case 1:
                sizeType = SizeType.W320_H180;
                break;
            case 2:
                sizeType = SizeType.W640_H360;
                break;
            case 3:
                sizeType = SizeType.W300_H250;
                break;
            case 4:
                sizeType = SizeType.W600_H500;
                break;
            case 5:
                sizeType = SizeType.W180_H320;
                break;
            case 6:
                sizeType = SizeType.W360_H640;
                break;
            case 7:
                sizeType = SizeType.W250_H300;
                break;
            case 8:
                sizeType = SizeType.W500_H600;
                break;
            default:
                throw new UnknownEnumException(
                        ErrorCode.ENUM_UNKNOWN_MOVIE_SIZE_TYPE,
                        id
                );
        }
        return fromSizeType(sizeType);
    }

    public static AdSize fromSizeType(SizeType sizeType) {
        // FREE_SIZE is rejected first because its name carries no dimensions to parse.
        if (sizeType == SizeType.FREE_SIZE) {
            throw new IllegalArgumentException("Require non-FREE_SIZE");
        }
        try {
            // Parses the constant name: W640_H360 splits on the underscore into W640 and H360, and
            // dropping the first character leaves 640 and 360. A constant renamed away from this
            // pattern makes this throw.
            int width = Integer.parseInt(
                    sizeType.toString().split("_")[0].substring(1)
            );
            int height = Integer.parseInt(
                    sizeType.toString().split("_")[1].substring(1)
            );
            return new AdSize(width, height);
        } catch(Throwable e) {
            throw new IllegalArgumentException("Unexpected SizeType");
        }
    }

    /**
     * Square sizes count as wide: 300x250 and 250x250 are wide, 250x300 is not.
     */
    public final boolean isWide() {
        return (width >= height);
    }
}
