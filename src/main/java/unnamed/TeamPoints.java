/*
 * Holds one row of the points table: team name, logo, wins, losses, draws, points and net run
 * rate. The constructor takes the full record and keeps every kept value exactly as passed,
 * numbers included as strings. There are no setters, so a row never changes after it is built.
 */
package unnamed;

public class TeamPoints
{
    //the table shows no id and no matches played, so those two are not kept
    private String name, logo, matchesWon, matchesLost, matchesDraw, points, nrr;

    public TeamPoints(int id, String name, String logo, String matchesPlayed, String matchesWon, String matchesLost,
                      String matchesDraw, String points, String nrr)
    {
        this.name = name;
        this.logo = logo;
        this.matchesWon = matchesWon;
        this.matchesLost = matchesLost;
        this.matchesDraw = matchesDraw;
        this.points = points;
        this.nrr = nrr;
    }

    public String getName()
    {
        return name;
    }

    public String getLogo()
    {
        return logo;
    }

    public String getMatchesWon()
    {
        return matchesWon;
    }

    public String getMatchesLost()
    {
        return matchesLost;
    }

    public String getMatchesDraw()
    {
        return matchesDraw;
    }

    public String getPoints()
    {
        return points;
    }

    public String getNrr()
    {
        return nrr;
    }
}
