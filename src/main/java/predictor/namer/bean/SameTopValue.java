/*
 * Simple XML fills the fields from a Data document, and strict=false lets unknown elements and
 * attributes pass. Each group element maps to a TopFive subclass, which turns its Item list into
 * names, shares and percent strings. The outer getters read across the groups. Every nested bean
 * is Serializable as well, so the whole result can be serialized.
 */
package predictor.namer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The same-name statistics of a full name (samename.example GetTheName.ashx): how many people bear
 * it, their sex and traits, and for provinces, age groups, characters, jobs, zodiac animals and
 * star signs the five largest groups, each as an Item with its Name and Count.
 *
 * <pre>
 * &lt;Data&gt;&lt;Conclusion Total="" Male="" Female="" Rich="" Study="" Face="" GoodCharacter=""/&gt;
 *   &lt;Provinces&gt;&lt;Item Name="" Count=""/&gt;...&lt;/Provinces&gt; Ages, Characters, Jobs, Animals, Stars alike
 * &lt;/Data&gt;
 * </pre>
 */
@Root(name = "Data", strict = false)
public class SameTopValue implements Serializable {

    @Element(name = "Conclusion")
    ConclusionBean conclusionBean;
    @Element(name = "Provinces")
    ProvincesBean provincesBean;
    @Element(name = "Ages")
    AgesBean agesBean;
    @Element(name = "Characters")
    CharacterBean characterBean;
    @Element(name = "Jobs")
    JobBean jobBean;
    @Element(name = "Animals")
    AnimalsBean animalsBean;
    @Element(name = "Stars")
    StarsBean starsBean;

    public ConclusionBean getConclusionBean() {
        return conclusionBean;
    }

    public ProvincesBean getProvincesBean() {
        return provincesBean;
    }

    public AgesBean getAgesBean() {
        return agesBean;
    }

    public CharacterBean getCharacterBean() {
        return characterBean;
    }

    public JobBean getJobBean() {
        return jobBean;
    }

    public AnimalsBean getAnimalsBean() {
        return animalsBean;
    }

    public StarsBean getStarsBean() {
        return starsBean;
    }

    /** The number of people in each of the top provinces, as shown ("1234人"). */
    public List<String> getProvinceNumberOfPeople() {
        // Gives one string per Item in document order, with 人 appended to the count: 1234 gives
        // "1234人".
        List<String> list = new ArrayList<>();
        for (Item item : provincesBean.items) {
            list.add(item.count + "人");
        }
        return list;
    }

    /** The number of people in each of the top age groups. */
    public List<Integer> getAgesTopFiveValues() {
        List<Integer> list = new ArrayList<>();
        // Raw counts, unlike the shares that AgesBean gives.
        for (Item item : agesBean.items) {
            list.add(item.count);
        }
        return list;
    }

    @Root(name = "Conclusion", strict = false)
    public static class ConclusionBean implements Serializable {
        /**
         * The number of people bearing the name; getProvinceTopPercent divides by it.
         */
        @Attribute(name = "Total")
        int total;
        /** Percentages of the people bearing the name. */
        @Attribute(name = "Male")
        int male;
        @Attribute(name = "Female")
        int female;
        @Attribute(name = "Rich")
        int rich;
        @Attribute(name = "Study")
        int study;
        @Attribute(name = "Face")
        int face;
        @Attribute(name = "GoodCharacter")
        int goodcharacter;

        public int getTotal() {
            return total;
        }

        public int getMale() {
            return male;
        }

        public int getFemale() {
            return female;
        }

        public int getRich() {
            return rich;
        }

        public int getStudy() {
            return study;
        }

        public int getFace() {
            return face;
        }

        public int getGoodcharacter() {
            return goodcharacter;
        }
    }

    @Root(name = "Item", strict = false)
    public static class Item implements Serializable {
        /**
         * Name and Count are required attributes, so a missing or non-numeric Count fails the
         * parse.
         */
        @Attribute(name = "Name")
        String name;
        @Attribute(name = "Count")
        int count;
    }

    /** The largest groups of one kind, largest first. */
    static class TopFive implements Serializable {
        /**
         * The entries sit directly inside the group element. With required=false and the starting
         * empty list, a group with no Item gives empty lists rather than null.
         */
        @ElementList(inline = true, entry = "Item", required = false)
        List<Item> items = new ArrayList<>();

        /**
         * Names come out in the same order as the items.
         */
        List<String> names() {
            List<String> list = new ArrayList<>();
            for (Item item : items) {
                list.add(item.name);
            }
            return list;
        }

        /** Each group's share of all people in the groups, 0..1. */
        List<Float> percent() {
            // The shares are relative to the sum of the listed groups only, so they add up to
            // about 1 even when other groups exist. Example: counts 30 and 10 give a sum of 40 and
            // shares of 0.75 and 0.25.
            int sum = 0;
            for (Item item : items) {
                sum += item.count;
            }
            return percentOf(sum);
        }

        List<Float> percentOf(int total) {
            List<Float> list = new ArrayList<>();
            for (Item item : items) {
                // A zero total (no items, all counts zero, or a zero Total) gives 0 for every
                // group instead of dividing by zero.
                list.add(total > 0 ? (float) item.count / total : 0f);
            }
            return list;
        }

        List<String> percentText() {
            List<String> list = new ArrayList<>();
            for (Float share : percent()) {
                // Locale.US keeps the dot as the decimal sign: a share of 0.75 gives "75.0%", and
                // 0.1234 gives "12.3%".
                list.add(String.format(Locale.US, "%.1f%%", share * 100));
            }
            return list;
        }
    }

    @Root(name = "Provinces", strict = false)
    public static class ProvincesBean extends TopFive {
        public List<String> getProvinceTopFiveList() {
            return names();
        }

        /** Each province's share of all people bearing the name (total), 0..1. */
        public List<Float> getProvinceTopPercent(int total) {
            // Provinces are measured against the whole Total, unlike the other groups. With Total
            // 1000, a count of 120 gives 0.12, and the listed shares usually sum to less than 1.
            return percentOf(total);
        }
    }

    @Root(name = "Ages", strict = false)
    public static class AgesBean extends TopFive {
        public List<String> getAgesTopFiveList() {
            return names();
        }

        public List<String> getAgesTopFivePercentText() {
            return percentText();
        }

        public List<Float> getAgesTopFivePercent() {
            return percent();
        }
    }

    @Root(name = "Characters", strict = false)
    public static class CharacterBean extends TopFive {
        public List<String> getCharacterTopFiveList() {
            return names();
        }

        public List<String> getCharacterTopFivePercentText() {
            return percentText();
        }

        public List<Float> getCharacterTopFivePercent() {
            return percent();
        }
    }

    @Root(name = "Jobs", strict = false)
    public static class JobBean extends TopFive {
        public List<String> getJobTopFiveList() {
            return names();
        }

        public List<String> getJobTopFivePercentText() {
            return percentText();
        }

        public List<Float> getJobTopFivePercent() {
            return percent();
        }
    }

    @Root(name = "Animals", strict = false)
    public static class AnimalsBean extends TopFive {
        public List<String> getZodiacTopFiveList() {
            return names();
        }

        public List<String> getZodiacTopFivePercentText() {
            return percentText();
        }

        public List<Float> getZodiacTopFivePercent() {
            return percent();
        }
    }

    @Root(name = "Stars", strict = false)
    public static class StarsBean extends TopFive {
        public List<String> getStarTopFiveList() {
            return names();
        }

        public List<String> getStarTopFivePercentText() {
            return percentText();
        }

        public List<Float> getStarTopFivePercent() {
            return percent();
        }
    }
}
