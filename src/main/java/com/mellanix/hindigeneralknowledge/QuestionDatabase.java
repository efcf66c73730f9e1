/*
 * Reads quiz rows from the SQLite file hindigk.sqlite, one column per call, and chooses the rows
 * by a category position. Positions up to 9 map to cat_id position+1 in gkquestions, and positions
 * 10 to 13 map to cat_id 1 to 4 in latest. Every load method repeats this mapping and stores its
 * table in the shared field currentTable, but loadOptionB sets that field only for positions up to
 * 9. For 10 to 13 it must therefore be called after another load with the same position. A screen
 * zips the six lists by index, and no ORDER BY is given, so they line up only as long as SQLite
 * returns the rows in the same order for each column.
 */
package com.mellanix.hindigeneralknowledge;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import database.sqlite.helper.DatabaseHelper;

public class QuestionDatabase extends DatabaseHelper  {
    String generalKnowledgeTable = "gkquestions";
    String currentTable;
    String latestTable = "latest";
    SharedPreferences preferences;
    public QuestionDatabase(Context context) {
        // The file name and version 1 go to DatabaseHelper, and DatabaseCopier extracts the zip
        // into the folder that holds hindigk.sqlite.
        super(context, "hindigk.sqlite", null, 1);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.getInt("index",0);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
    // Positions 0-9 are categories of the general knowledge table, 10-13 categories of the latest table.
    public ArrayList<String> loadQuestions(int aposition){
        // Examples: position 3 reads cat_id 4 of gkquestions and position 12 reads cat_id 3 of
        // latest. A negative position is also "<= 9" and gives cat_id 0 or below, while anything
        // above 13 keeps catId at 0 in latest.
        int catId = 0;
        if(aposition <=9 ){
            catId = aposition +1;
            currentTable = generalKnowledgeTable;
        }
        else{
            currentTable = latestTable;
            if(aposition == 10){
                catId = 1;

            }
            else if (aposition ==11){
                catId = 2;

            }
            else if (aposition == 12){
                catId = 3;
            }
            else if (aposition ==13){
                catId = 4;

            }
        }
        ArrayList<String> questions = new ArrayList<String>();;
        // Only the fixed table name and the int catId go into the SQL text.
        String sql = "SELECT question FROM "+currentTable+" where cat_id="+catId;
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        // moveToFirst is false when no row matches, so an empty category gives an empty list, and
        // the cursor is closed in both cases.
        if (cursor.moveToFirst()) {
            do {
                String question = cursor.getString(0);
                questions.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return questions;
    }
    /**
     * Uses the same position mapping as loadQuestions and returns the optionA column in the order
     * the query returns the rows.
     */
    public ArrayList<String> loadOptionA(int aposition){
        int catId = 0;
        if (aposition <=9 ) {
            catId = aposition +1;
            currentTable = generalKnowledgeTable;
        }else {
            currentTable = latestTable;
        if(aposition == 10){
            catId = 1;

        }
        else if (aposition == 11){
            catId = 2;

        }
        else if (aposition == 12){
            catId = 3;
        }
        else if(aposition == 13){
            catId = 4;

        }
        }
        ArrayList<String> optionATexts = new ArrayList<String>();;
        String sql = "SELECT optionA FROM "+currentTable+" where cat_id="+catId;
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                String question = cursor.getString(0);
                optionATexts.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return optionATexts;
    }
    /**
     * Returns the answer column, whose values QuestionPagerAdapter compares with the letters "A"
     * to "D".
     */
    public ArrayList<String> loadAnswers(int aposition){
        int catId = 0;
        if (aposition <=9 ) {
            catId = aposition+1;
            currentTable = generalKnowledgeTable;
        }
        else {
            currentTable = latestTable;
            if (aposition == 10) {
                catId = 1;
            } else if (aposition == 11) {
                catId = 2;
            } else if (aposition == 12) {
                catId = 3;
            } else if (aposition == 13) {
                catId = 4;
            }
        }
        ArrayList<String> answers = new ArrayList<String>();;
        String sql = "SELECT answer FROM "+currentTable+" where cat_id="+catId;
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                String question = cursor.getString(0);
                answers.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return answers;
    }
    /**
     * Returns the optionB column, using the same mapping of position to catId as the other load
     * methods.
     */
    public ArrayList<String> loadOptionB(int aposition){
        int catId = 0;
        if (aposition <=9 ) {
            catId = aposition +1;
            currentTable = generalKnowledgeTable;
        }
        else {
            // Above 9 the table chosen by the previous call is kept.
            if (aposition == 10) {
                catId = 1;
            } else if (aposition == 11) {
                catId = 2;
            } else if (aposition == 12) {
                catId = 3;
            } else if (aposition == 13) {
                catId = 4;
            }
        }
        ArrayList<String> optionBTexts = new ArrayList<String>();;
        String sql = "SELECT optionB FROM "+currentTable+" where cat_id="+catId;
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                String question = cursor.getString(0);
                optionBTexts.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return optionBTexts;
    }
    /**
     * Returns the optionC column, and sets its own table for every position.
     */
    public ArrayList<String> loadOptionC(int aposition){
        int catId = 0;
        if (aposition <=9 ) {
            catId = aposition +1;
            currentTable = generalKnowledgeTable;
        }

        else {
            currentTable = latestTable;
            if (aposition == 10) {
                catId = 1;
            } else if (aposition == 11) {
                catId = 2;
            } else if (aposition == 12) {
                catId = 3;
            } else if (aposition == 13) {
                catId = 4;
            }
        }
        ArrayList<String> optionCTexts = new ArrayList<String>();;
        String sql = "SELECT optionC FROM "+currentTable+" where cat_id="+catId;
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                String question = cursor.getString(0);
                optionCTexts.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return optionCTexts;
    }
    /**
     * Returns the optionD column, with the same mapping as loadQuestions.
     */
    public ArrayList<String> loadOptionD(int aposition){
        int catId = 0;
        if (aposition <=9 ) {
            catId = aposition+1;
            currentTable = generalKnowledgeTable;
        }
        else {
            currentTable = latestTable;
            if (aposition == 10) {
                catId = 1;
            } else if (aposition == 11) {
                catId = 2;
            } else if (aposition == 12) {
                catId = 3;
            } else if (aposition == 13) {
                catId = 4;
            }
        }
        ArrayList<String> optionDTexts = new ArrayList<String>();;
        String sql = "SELECT optionD FROM "+currentTable+" where cat_id="+catId;
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                String question = cursor.getString(0);
                optionDTexts.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return optionDTexts;
    }
}
