/*
 * Read-only statistics holder with two lists of per-item counts and one object of user totals.
 * There are no setters and no constructors, so the fields stay null unless something outside this
 * class fills them.
 */
package com.mirono.obec2019.Model;

import java.util.ArrayList;

public class Stats {

    /**
     * The lists and userStats have no initializer, so each getter can return null.
     */
    ArrayList<itemStat>topGraphs;
    ArrayList<itemStat>userGraphs;
    UserStat userStats;

    public ArrayList<itemStat> getTopGraphs() {
        return topGraphs;
    }

    public ArrayList<itemStat> getUserGraphs() {
        return userGraphs;
    }

    public UserStat getUserStats() {
        return userStats;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing Stats instance.
     */
    public class itemStat {
        String   id;
        String   name;
        int cnt;
        String  ctypeName;
        int  ctypeId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCnt() {
            return cnt;
        }

        public String getCtypeName() {
            return ctypeName;
        }

        public int getCtypeId() {
            return ctypeId;
        }
    }

    /**
     * Holds per-user int counters; each is 0 when not filled.
     */
    public class UserStat{
        int  uId;
        int  cntDl;
        int  cntView;
        int  cntShare;
        int  cntLike;
        int  cntRating;
        int  cntComment;

        public int getuId() {
            return uId;
        }

        public int getCntDl() {
            return cntDl;
        }

        public int getCntView() {
            return cntView;
        }

        public int getCntShare() {
            return cntShare;
        }

        public int getCntLike() {
            return cntLike;
        }

        public int getCntRating() {
            return cntRating;
        }

        public int getCntComment() {
            return cntComment;
        }
    }
}
