/*
 * One callback carrying the int id of a selected section.
 */
package com.example.administrator.newyoum7.interfaces;

public interface SectionSelected {
    void selectSection(int id);
}
