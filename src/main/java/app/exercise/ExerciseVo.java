package app.exercise;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One exercise as ExerciseRepository reads it from the action data (workout/actions/<locale>):
 * name, unit ("s" for a timed exercise), how-to text, video, whether it alternates sides, play
 * speeds, calories, equipment and the exercises it groups or can be replaced by.
 */
public class ExerciseVo implements Serializable {
    public int id;
    public String name;
    public String unit;
    public String videoUrl;
    public String introduce;
    public String imagePath;
    public boolean alternation;
    public int speed;
    public int wmSpeed;
    public String muscle;
    /**
     * The lists start empty, but the setters store whatever they are given, including null.
     */
    public List<ActionTip> tips = new ArrayList<>();
    public List<PlaySpeed> manSpeeds = new ArrayList<>();
    public List<PlaySpeed> womanSpeeds = new ArrayList<>();
    public List<Integer> groupActions = new ArrayList<>();
    public List<Integer> replaceActions = new ArrayList<>();
    public double kaluli;
    public double manKaluli;
    public double womanKaluli;
    public List<String> qicai = new ArrayList<>();
    /** False for a timed exercise: it is played by the clock, not counted. */
    public boolean countEnabled = true;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setAlternation(boolean alternation) {
        this.alternation = alternation;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setWmSpeed(int wmSpeed) {
        this.wmSpeed = wmSpeed;
    }

    public void setMuscle(String muscle) {
        this.muscle = muscle;
    }

    /**
     * The list is stored as given and replaces the empty default.
     */
    public void setTips(List<ActionTip> tips) {
        this.tips = tips;
    }

    public void setManSpeeds(List<PlaySpeed> manSpeeds) {
        this.manSpeeds = manSpeeds;
    }

    public void setWomanSpeeds(List<PlaySpeed> womanSpeeds) {
        this.womanSpeeds = womanSpeeds;
    }

    public void setGroupActions(List<Integer> groupActions) {
        this.groupActions = groupActions;
    }

    public void setReplaceActions(List<Integer> replaceActions) {
        this.replaceActions = replaceActions;
    }

    public void setKaluli(double kaluli) {
        this.kaluli = kaluli;
    }

    public void setManKaluli(double manKaluli) {
        this.manKaluli = manKaluli;
    }

    public void setWomanKaluli(double womanKaluli) {
        this.womanKaluli = womanKaluli;
    }

    public void setQicai(List<String> qicai) {
        this.qicai = qicai;
    }

    /** Derives what follows from the fields read so far: a timed exercise is not counted. */
    public void prepare() {
        // Only prepare() sets this field. Changing the unit later has no effect until prepare()
        // runs again. Only the exact text "s" means timed; a null or any other unit is counted.
        countEnabled = !"s".equals(unit);
    }
}
