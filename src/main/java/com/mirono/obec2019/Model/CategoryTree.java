/*
 * Pairs an int levelIndex, which is write-only here, with a list of Category objects that stays
 * null until setCategories runs.
 */
package com.mirono.obec2019.Model;

import java.util.ArrayList;

public class CategoryTree {

    int levelIndex;
    ArrayList<Category> categories;

    public void setLevelIndex(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }
}
