/*
 * Holds one scheduled fixture: its number, the two team names, and time, date and venue as text.
 * MatchDatabase fills the package-private fields directly after the empty constructor, while the
 * long constructor takes a full record and keeps only the six shown values.
 */
package unnamed;

public class Match
{
    int matchNumber;
    String team1, team2, time, date, venue;

    public Match()
    {
    }

    //the schedule shows no logos and leaves the two blank fields unread, so only the shown values are kept
    public Match(int matchNumber, String blank1, String blank2, String logo1, String logo2, String team1, String team2,
                 String time, String date, String venue)
    {
        this.matchNumber = matchNumber;
        this.team1 = team1;
        this.team2 = team2;
        this.time = time;
        this.date = date;
        this.venue = venue;
    }

    public int getMatchNumber()
    {
        return matchNumber;
    }

    public String getTeam1()
    {
        return team1;
    }

    public String getTeam2()
    {
        return team2;
    }

    public String getTime()
    {
        return time;
    }

    public String getDate()
    {
        return date;
    }

    public String getVenue()
    {
        return venue;
    }
}
