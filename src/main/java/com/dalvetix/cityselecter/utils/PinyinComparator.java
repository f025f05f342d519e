/*
 * Two "#" entries compare equal and one "#" sorts after any letter, so "#" follows "Z"; other sort
 * letters compare as strings.
 */
package com.dalvetix.cityselecter.utils;

import com.dalvetix.cityselecter.model.CityModel;

import java.util.Comparator;

/**
 * By sort letter, "#" last.
 */
public class PinyinComparator implements Comparator<CityModel> {

    @Override
    public int compare(CityModel a, CityModel b) {
        if (a.getSortLetters().equals("#") || b.getSortLetters().equals("#")) {
            return Boolean.compare(a.getSortLetters().equals("#"), b.getSortLetters().equals("#"));
        }
        return a.getSortLetters().compareTo(b.getSortLetters());
    }
}
