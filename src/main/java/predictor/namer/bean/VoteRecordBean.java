/*
 * The record grows through addItem in call order, and each Item pairs the names put to the vote
 * with a date.
 */
package predictor.namer.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The votes this device started (kept as JSON by VoteRecordUtil): for each, the names put to the
 * vote and when.
 */
public class VoteRecordBean {
    /**
     * Starts empty so that addItem works on a fresh bean; setRecordItemList replaces the list by
     * reference.
     */
    private List<Item> recordItemList = new ArrayList<>();

    public List<Item> getRecordItemList() {
        return recordItemList;
    }

    public void setRecordItemList(List<Item> recordItemList) {
        this.recordItemList = recordItemList;
    }

    public void addItem(Item item) {
        recordItemList.add(item);
    }

    /**
     * Item is an inner, non-static class, so code outside must create it through a record
     * instance, as in record.new Item().
     */
    public class Item {
        private List<String> voteFullNameList;
        private Date date;

        public List<String> getVoteFullNameList() {
            return voteFullNameList;
        }

        public void setVoteFullNameList(List<String> voteFullNameList) {
            this.voteFullNameList = voteFullNameList;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }
    }
}
