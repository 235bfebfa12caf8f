// Stand-in for SlideAndDragListView's MenuItem: one button shown when a row is slid open.
package com.yydcdut.sdlv;

import android.graphics.drawable.Drawable;

public class MenuItem {
    /** Shown on the row's left side (row slid right). */
    public static final int DIRECTION_LEFT = 1;
    /** Shown on the row's right side (row slid left). */
    public static final int DIRECTION_RIGHT = -1;

    final int width;
    final Drawable background;
    final int direction;
    final Drawable icon;

    private MenuItem(Builder b) {
        width = b.width;
        background = b.background;
        direction = b.direction;
        icon = b.icon;
    }

    public static class Builder {
        private int width;
        private Drawable background;
        private int direction = DIRECTION_LEFT;
        private Drawable icon;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public MenuItem build() {
            return new MenuItem(this);
        }
    }
}
