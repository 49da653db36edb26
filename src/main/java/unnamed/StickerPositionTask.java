/*
 * Moves a sticker's pivot with centerPivot while its first mapped bound point stays where it was
 * on screen. It records that point, sets the rotation to 0, calls centerPivot and restores the
 * rotation. It then reads the point again and shifts the view's X and Y by the difference. The
 * readings go into the EditorFragment's stickerMatrixValues, touchStartX and touchStartY fields,
 * and each run overwrites them.
 */
package unnamed;

public final class StickerPositionTask implements Runnable {
    public final int mode;
    public final EditorFragment stickerState;
    public final StickerView sticker;

    @Override
    public final void run() {
        switch (mode) {
            case 1:
            StickerView sticker = this.sticker;
            EditorFragment sticker2 = this.stickerState;
            // Elements 0 and 1 are taken as the x and y of the first bound point. touchStartX and
            // touchStartY keep them as the reference.
            sticker2.stickerMatrixValues = sticker.getMappedBoundPoints();
            float mappedRotation = sticker.getRotation();
            sticker2.touchStartX = sticker2.stickerMatrixValues[0];
            sticker2.touchStartY = sticker2.stickerMatrixValues[1];
            // The rotation is zeroed around the pivot change and then restored, so the angle ends
            // where it started.
            sticker.setRotation(0.0f);
            sticker.centerPivot();
            sticker.setRotation(mappedRotation);
            sticker2.stickerMatrixValues = sticker.getMappedBoundPoints();
            float mappedTop = sticker2.stickerMatrixValues[0];
            float mappedLeft = sticker2.stickerMatrixValues[1];
            // Subtracting the drift puts the point back. If it was at (100, 50) and is now at
            // (112, 44), X drops by 12 and Y rises by 6.
            sticker.setX(sticker.getX() - (mappedTop - sticker2.touchStartX));
            sticker.setY(sticker.getY() - (mappedLeft - sticker2.touchStartY));
            break;
            // Modes 2, 3 and 4 and the default branch repeat mode 1's steps exactly on the same
            // fields, so every mode gives the same result.
            case 2:
            StickerView sticker3 = this.sticker;
            EditorFragment sticker4 = this.stickerState;
            sticker4.stickerMatrixValues = sticker3.getMappedBoundPoints();
            float mappedRotation2 = sticker3.getRotation();
            sticker4.touchStartX = sticker4.stickerMatrixValues[0];
            sticker4.touchStartY = sticker4.stickerMatrixValues[1];
            sticker3.setRotation(0.0f);
            sticker3.centerPivot();
            sticker3.setRotation(mappedRotation2);
            sticker4.stickerMatrixValues = sticker3.getMappedBoundPoints();
            float mappedTop2 = sticker4.stickerMatrixValues[0];
            float mappedLeft2 = sticker4.stickerMatrixValues[1];
            sticker3.setX(sticker3.getX() - (mappedTop2 - sticker4.touchStartX));
            sticker3.setY(sticker3.getY() - (mappedLeft2 - sticker4.touchStartY));
            break;
            case 3:
            StickerView sticker5 = this.sticker;
            EditorFragment sticker6 = this.stickerState;
            sticker6.stickerMatrixValues = sticker5.getMappedBoundPoints();
            float mappedRotation3 = sticker5.getRotation();
            sticker6.touchStartX = sticker6.stickerMatrixValues[0];
            sticker6.touchStartY = sticker6.stickerMatrixValues[1];
            sticker5.setRotation(0.0f);
            sticker5.centerPivot();
            sticker5.setRotation(mappedRotation3);
            sticker6.stickerMatrixValues = sticker5.getMappedBoundPoints();
            float mappedTop3 = sticker6.stickerMatrixValues[0];
            float mappedLeft3 = sticker6.stickerMatrixValues[1];
            sticker5.setX(sticker5.getX() - (mappedTop3 - sticker6.touchStartX));
            sticker5.setY(sticker5.getY() - (mappedLeft3 - sticker6.touchStartY));
            break;
            case 4:
            StickerView sticker7 = this.sticker;
            EditorFragment sticker8 = this.stickerState;
            sticker8.stickerMatrixValues = sticker7.getMappedBoundPoints();
            float mappedRotation4 = sticker7.getRotation();
            sticker8.touchStartX = sticker8.stickerMatrixValues[0];
            sticker8.touchStartY = sticker8.stickerMatrixValues[1];
            sticker7.setRotation(0.0f);
            sticker7.centerPivot();
            sticker7.setRotation(mappedRotation4);
            sticker8.stickerMatrixValues = sticker7.getMappedBoundPoints();
            float mappedTop4 = sticker8.stickerMatrixValues[0];
            float mappedLeft4 = sticker8.stickerMatrixValues[1];
            sticker7.setX(sticker7.getX() - (mappedTop4 - sticker8.touchStartX));
            sticker7.setY(sticker7.getY() - (mappedLeft4 - sticker8.touchStartY));
            break;
            default:
            StickerView sticker9 = this.sticker;
            EditorFragment sticker10 = this.stickerState;
            sticker10.stickerMatrixValues = sticker9.getMappedBoundPoints();
            float mappedRotation5 = sticker9.getRotation();
            sticker10.touchStartX = sticker10.stickerMatrixValues[0];
            sticker10.touchStartY = sticker10.stickerMatrixValues[1];
            sticker9.setRotation(0.0f);
            sticker9.centerPivot();
            sticker9.setRotation(mappedRotation5);
            sticker10.stickerMatrixValues = sticker9.getMappedBoundPoints();
            float mappedTop5 = sticker10.stickerMatrixValues[0];
            float mappedLeft5 = sticker10.stickerMatrixValues[1];
            sticker9.setX(sticker9.getX() - (mappedTop5 - sticker10.touchStartX));
            sticker9.setY(sticker9.getY() - (mappedLeft5 - sticker10.touchStartY));
            break;
        }
    }

    /**
     * Any mode outside 1 to 4, including 0, takes the default branch.
     */
    public StickerPositionTask(int mode, StickerView sticker, EditorFragment stickerState) {
        this.mode = mode;
        this.stickerState = stickerState;
        this.sticker = sticker;
    }
}
