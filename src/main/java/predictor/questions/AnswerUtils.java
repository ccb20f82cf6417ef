/*
 * Maps a question category number and a question id string to the text answer produced by one of
 * eight question classes. getAnswer picks the category. Each category helper builds its question
 * object from the same birth and time inputs, then matches the id against fixed strings to choose
 * one method. Any unknown category or id yields an empty string.
 */
package predictor.questions;

import android.content.Context;

import java.util.Date;

public class AnswerUtils {
	/**
	 * Y, M, D, H, m, l, time13 and time15 are forwarded unchanged to whichever helper runs;
	 * boyCountFirst and boyCountSecond are used only by the baby category.
	 */
	public static String getAnswer(Date date,boolean isMale,String qId,int index,int boyCountFirst,int boyCountSecond,int Y, int M, int D, int H, int m, int l,int time13,int time15,Context context) {
		String answer = "";
		// Categories are 1 money, 2 love, 3 study, 4 baby, 5 career, 6 character, 7 health and 8
		// success. For example, index 5 with question_career_004 reaches
		// CareerQuestion.ThisYearFindGoodJobDes. Any other index leaves the answer empty.
		switch(index) {
		case 1 : answer = AnswerUtils.getMoneyAnswer(date, isMale, qId, Y, M, D, H, m, l,time13,time15,context); break;
		case 2 : answer = AnswerUtils.getLoveAnswer(date, isMale, qId, Y, M, D, H, m, l,time13,time15,context); break;
		case 3 : answer = AnswerUtils.getStudyAnswer(date, isMale, qId, Y, M, D, H, m, l,time13,time15,context); break;
		// Only this branch passes the two boy counts, which BabyQuestion needs solely for
		// question_baby_002.
		case 4 : answer = AnswerUtils.getBabyAnswer(date, isMale, qId, boyCountFirst,boyCountSecond,Y, M, D, H, m, l,time13,time15,context); break;
		case 5 : answer = AnswerUtils.getCareerAnswer(date, isMale, qId, Y, M, D, H, m, l,time13,time15,context); break;
		case 6 : answer = AnswerUtils.getCharacterAnswer(date, isMale, qId, Y, M, D, H, m, l,time13,time15,context); break;
		case 7 : answer = AnswerUtils.getHealthyAnswer(date, isMale, qId, Y, M, D, H, m, l,time13,time15,context); break;
		case 8 : answer = AnswerUtils.getSuccessAnswer(date, isMale, qId, Y, M, D, H, m, l,time13,time15,context); break;
		}
		// Returned as is, so the caller sees whatever the chosen question method produced.
		return answer;
	}
	
	/**
	 * The MoneyQuestion is built before the id is checked, so its constructor runs even when the
	 * id matches nothing.
	 */
	public static String getMoneyAnswer(Date date,boolean isMale,String qId,int Y, int M, int D, int H, int m, int l,int time13,int time15,Context context) {
		String answer = "";
		MoneyQuestion question = new MoneyQuestion(date, isMale, Y, M, D, H, m, l,time13,time15,context);
		// qId must not be null, since equals is called on it. Matching is exact and
		// case-sensitive, so question_money_001 and QUESTION_MONEY_001 are different.
		if(qId.equals("question_money_001")) {
			answer = question.AboutThisYearDes();
		} else if(qId.equals("question_money_002")) {
			answer = question.RichYearDes();
		} else if(qId.equals("question_money_003")) {
			answer = question.ChanceMonthDes();
		} else if(qId.equals("question_money_004")) {
			answer = question.TodayChange();
		} else if(qId.equals("question_money_005")) {
			answer = question.PoorMonth();
		} else if(qId.equals("question_money_006")) {
			answer = question.BuyHouse();
		} else if(qId.equals("question_money_007")) {
			answer = question.BuyCar();
		} else if(qId.equals("question_money_008")) {
			answer = question.ChangeMoneyAdvice();
		} 
		// Stays empty when qId is none of the eight money ids.
		return answer;
	}
	
	public static String getLoveAnswer(Date date,boolean isMale,String qId,int Y, int M, int D, int H, int m, int l,int time13,int time15,Context context) {
		String answer = "";
		// Same pattern as the money helper: build the LoveQuestion, then pick one of eight methods
		// by exact id.
		LoveQuestion question = new LoveQuestion(date, isMale, Y, M, D, H, m, l,time13,time15,context);
		if(qId.equals("question_love_001")) {
			answer = question.IsTodaySpeakingOutDes();
		} else if(qId.equals("question_love_002")) {
			answer = question.IsEndSingleDes();
		} else if(qId.equals("question_love_003")) {
			answer = question.IsLovelornDes();
		} else if(qId.equals("question_love_004")) {
			answer = question.IsThirdDes();
		} else if(qId.equals("question_love_005")) {
			answer = question.IsTodayBlindDateDes();
		} else if(qId.equals("question_love_006")) {
			answer = question.IsBadLoveDes();
		} else if(qId.equals("question_love_007")) {
			answer = question.TogetherAgain();
		} else if(qId.equals("question_love_008")) {
			answer = question.ChageLoveLevelDes();
		}
		// Unmatched love ids fall through to the empty string.
		return answer;
	}
	
	public static String getStudyAnswer(Date date,boolean isMale,String qId,int Y, int M, int D, int H, int m, int l,int time13,int time15,Context context) {
		String answer = "";
		// Five study ids are recognised, question_study_001 to question_study_005; any other id
		// returns an empty string.
		StudyQuestion question = new StudyQuestion(date, isMale, Y, M, D, H, m, l,time13,time15,context);
		if(qId.equals("question_study_001")) {
			answer = question.AboutCollege();
		} else if(qId.equals("question_study_002")) {
			answer = question.StudyMore();
		} else if(qId.equals("question_study_003")) {
			answer = question.MothMark();
		} else if(qId.equals("question_study_004")) {
			answer = question.TodayStudy();
		} else if(qId.equals("question_study_005")) {
			answer = question.StudyAdvice();
		}
		return answer;
	}
	
	/**
	 * Unlike the other helpers, this one takes boyCountFirst and boyCountSecond, which are passed
	 * only to BoyCountDes.
	 */
	public static String getBabyAnswer(Date date,boolean isMale,String qId,int boyCountFirst,int boyCountSecond ,int Y, int M, int D, int H, int m, int l,int time13,int time15,Context context) {
		String answer = "";
		// The constructor does not receive the boy counts; they reach the question object only
		// through the 002 call.
		BabyQuestion question = new BabyQuestion(date, isMale, Y, M, D, H, m, l,time13,time15,context);
		if(qId.equals("question_baby_001")) {
			answer = question.FirstBabyGenderDes();
		} else if(qId.equals("question_baby_002")) {
			// For example, question_baby_002 with counts 1 and 2 calls BoyCountDes(1, 2), keeping
			// the counts in that order.
			answer = question.BoyCountDes(boyCountFirst,boyCountSecond);
		} else if(qId.equals("question_baby_003")) {
			answer = question.BabyThisMonthGenderDes();
		} else if(qId.equals("question_baby_004")) {
			answer = question.HaveBoyMonthDes();
		} else if(qId.equals("question_baby_005")) {
			answer = question.HaveGirlMonthDes();
		} else if(qId.equals("question_baby_006")) {
			answer = question.getAdviceDes();
		}
		return answer;
	}
	
	public static String getCharacterAnswer(Date date,boolean isMale,String qId,int Y, int M, int D, int H, int m, int l,int time13,int time15,Context context) {
		String answer = "";
		// Seven character ids, 001 to 007, each select one CharacterQuestion method; the object is
		// built first regardless of the id.
		CharacterQuestion question = new CharacterQuestion(date, isMale, Y, M, D, H, m, l,time13,time15,context);
		if(qId.equals("question_character_001")) {
			answer = question.AboutThisYear();
		} else if(qId.equals("question_character_002")) {
			answer = question.WithColleague();
		} else if(qId.equals("question_character_003")) {
			answer = question.RefuseDay();
		} else if(qId.equals("question_character_004")) {
			answer = question.BorrowDay();
		} else if(qId.equals("question_character_005")) {
			answer = question.RecoverDebtsDay();
		} else if(qId.equals("question_character_006")) {
			answer = question.ResignDay();
		} else if(qId.equals("question_character_007")) {
			answer = question.WithMontherInLaw();
		}
		return answer;
	}
	
	public static String getCareerAnswer(Date date,boolean isMale,String qId,int Y, int M, int D, int H, int m, int l,int time13,int time15,Context context) {
		String answer = "";
		// Career accepts eleven ids, question_career_001 through question_career_011. The ids are
		// zero-padded to three digits, so question_career_10 matches nothing and returns an empty
		// string.
		CareerQuestion question = new CareerQuestion(date, isMale, Y, M, D, H, m, l,time13,time15,context);
		if(qId.equals("question_career_001")) {
			answer = question.ThisYearCreate();
		} else if(qId.equals("question_career_002")) {
			answer = question.ThisYearPosition();
		} else if(qId.equals("question_career_003")) {
			answer = question.WorkWithOtherDes();
		} else if(qId.equals("question_career_004")) {
			answer = question.ThisYearFindGoodJobDes();
		} else if(qId.equals("question_career_005")) {
			answer = question.ThisMonthFindGoodJob();
		} else if(qId.equals("question_career_006")) {
			answer = question.MeetLuckyPeopleDes();
		} else if(qId.equals("question_career_007")) {
			answer = question.BeOfficerDes();
		} else if(qId.equals("question_career_008")) {
			answer = question.ExtendCompanyDes();
		} else if(qId.equals("question_career_009")) {
			answer = question.WorkSmoothlyDes();
		} else if(qId.equals("question_career_010")) {
			answer = question.MeetBadPeopleDes();
		} else if(qId.equals("question_career_011")) {
			answer = question.ImproveCareerDes();
		}
		return answer;
	}
	
	public static String getHealthyAnswer(Date date,boolean isMale,String qId,int Y, int M, int D, int H, int m, int l,int time13,int time15,Context context) {
		String answer = "";
		// Seven ids, question_healthy_001 to question_healthy_007, select HealthyQuestion methods;
		// any other id, including one from another category, gives an empty string.
		HealthyQuestion question = new HealthyQuestion(date, isMale, Y, M, D, H, m, l,time13,time15,context);
		if(qId.equals("question_healthy_001")) {
			answer = question.AboutLifeHealthy();
		} else if(qId.equals("question_healthy_002")) {
			answer = question.AboutTodayHealthy();
		} else if(qId.equals("question_healthy_003")) {
			answer = question.AboutYearHealthy();
		} else if(qId.equals("question_healthy_004")) {
			answer = question.StrangeDisease();
		} else if(qId.equals("question_healthy_005")) {
			answer = question.TodayFat();
		} else if(qId.equals("question_healthy_006")) {
			answer = question.MonthFat();
		} else if(qId.equals("question_healthy_007")) {
			answer = question.ImproveHealthy();
		}
		return answer;
	}
	
	public static String getSuccessAnswer(Date date,boolean isMale,String qId,int Y, int M, int D, int H, int m, int l,int time13,int time15,Context context) {
		String answer = "";
		// Reached through index 8; seven ids, question_success_001 to question_success_007, choose
		// a SuccessQuestion getter.
		SuccessQuestion question = new SuccessQuestion(date, isMale, Y, M, D, H, m, l,time13,time15,context);
		if(qId.equals("question_success_001")) {
			answer = question.getMyAdvantage();
		} else if(qId.equals("question_success_002")) {
			answer = question.getMyDisadvantage();
		} else if(qId.equals("question_success_003")) {
			answer = question.getChoice();
		} else if(qId.equals("question_success_004")) {
			answer = question.getWorkType();
		} else if(qId.equals("question_success_005")) {
			answer = question.getLeader();
		} else if(qId.equals("question_success_006")) {
			answer = question.getCareerYear();
		} else if(qId.equals("question_success_007")) {
			answer = question.getMoneyAttitude();
		} 
		// Empty when the id is not one of the seven success ids.
		return answer;
	}
	
}
