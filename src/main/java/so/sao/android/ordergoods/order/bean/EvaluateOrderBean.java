/*
 * Plain getter/setter holder for a comment string, an int named commented and a nested
 * EvaluateOrderScoresBean held as grades.
 */
package so.sao.android.ordergoods.order.bean;

public class EvaluateOrderBean {
    private  String comment;


    /**
     * A primitive int, so it reads 0 until setCommented is called, and it can never be null.
     */
    private  int commented;

    private  EvaluateOrderScoresBean grades;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getCommented() {
        return commented;
    }

    public void setCommented(int commented) {
        this.commented = commented;
    }

    public EvaluateOrderScoresBean getGrades() {
        return grades;
    }

    public void setGrades(EvaluateOrderScoresBean grades) {
        this.grades = grades;
    }
}
