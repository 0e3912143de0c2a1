/*
 * Stores fixtures in one SQLite table named matches, keyed by match number, and reads them back as
 * Match objects sorted by that number. insertMatch writes one row, and both getAllMatches and
 * getMatchesByTeam go through query, which builds a Match from each row's columns in table order.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MatchDatabase extends SQLiteOpenHelper
{
    //one file for every caller: a null name would give each helper its own in-memory database
    static final String DATABASE_NAME = "matches.db";

    public MatchDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, DATABASE_NAME, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE matches (id INTEGER PRIMARY KEY, team1 TEXT, team2 TEXT, time TEXT, date TEXT, venue TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    public void insertMatch(Match match)
    {
        ContentValues values = new ContentValues();
        // id is the primary key, so inserting a match number that already exists makes insert
        // return -1 and skip the row instead of throwing.
        values.put("id", match.getMatchNumber());
        values.put("team1", match.getTeam1());
        values.put("team2", match.getTeam2());
        values.put("time", match.getTime());
        values.put("date", match.getDate());
        values.put("venue", match.getVenue());
        getWritableDatabase().insert("matches", null, values);
    }

    public List<Match> getAllMatches()
    {
        return query(null, null);
    }

    //"Select Team" and "All" give every match
    public List<Match> getMatchesByTeam(String team)
    {
        if (team.equals("Select Team") || team.equals("All"))
        {
            return getAllMatches();
        }
        // The same name is bound to both placeholders, so a match counts whether the team is
        // listed first or second; the comparison is exact text.
        return query("team1 = ? OR team2 = ?", new String[]{team, team});
    }

    private List<Match> query(String selection, String[] args)
    {
        List<Match> matches = new ArrayList<>();
        // A null column list returns every column in CREATE TABLE order, which the index reads
        // below depend on; rows come back sorted by id.
        Cursor cursor = getReadableDatabase().query("matches", null, selection, args, null, null, "id");
        while (cursor.moveToNext())
        {
            Match match = new Match();
            match.matchNumber = cursor.getInt(0);
            match.team1 = cursor.getString(1);
            match.team2 = cursor.getString(2);
            match.time = cursor.getString(3);
            match.date = cursor.getString(4);
            match.venue = cursor.getString(5);
            matches.add(match);
        }
        cursor.close();
        return matches;
    }
}
