/*
 * One callback carrying the int id of a selected program.
 */
package com.example.administrator.newyoum7.interfaces;

public interface ProgramsSelected {
    void selectProgram(int id);
}
