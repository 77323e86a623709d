/*
 * Groups static RecyclerView ViewHolder classes, one per card type. Each caches its card's child
 * views once, at construction, so binding code can reach them as public fields without repeated
 * lookups. Fourteen of the sixteen holders share five ids: a range label, a source/average label,
 * a comment, a comment detail and a line chart; twelve also add a user-info label. TbrHolder and
 * BloodPressureHolder add tab labels, and BloodPressureHolder also adds two tab icons.
 * FiveCornerHolder instead holds two time/range pairs, a comment and two MPAndroidChart
 * RadarCharts, and the outer class has no members of its own.
 */
package com.midelin.healthcontrol.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.RadarChart;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.homechartline.ILineChart;

public class WeekHolder {
	/**
	 * Chart card with the four shared text labels, the line chart and three tab labels, but no
	 * user-info label.
	 */
	public static class TbrHolder extends RecyclerView.ViewHolder {
        public  TextView     sugarRangeTv;//时间范围
		public  TextView     sugarFromTv;//自定义 来源 /平均值
        public  TextView     sugarCommentTv;//评语
        public  TextView     sugarCommentDetailTv;//评语详情
		/**
		 * The generic findViewById casts at the assignment, so the view under linechart1 must be
		 * an ILineChart or construction fails with ClassCastException.
		 */
		public ILineChart linechart1;
		/**
		 * Tab labels at ids tab_name1..tab_name3; nothing in this class reads or styles them.
		 */
		public TextView tabName1;
		public TextView tabName2;
		public TextView tabName3;

		/**
		 * findViewById returns null for an id absent from the view's subtree, so each field is
		 * only as present as the layout passed in.
		 */
		public TbrHolder(View view) {
			super(view);
			sugarRangeTv = view.findViewById(R.id.sugar_range_tv);
			sugarFromTv = view.findViewById(R.id.sugar_custom_from_tv);
			sugarCommentTv = view.findViewById(R.id.sugar_comment_tv);
			sugarCommentDetailTv = view.findViewById(R.id.sugar_comment_detail_tv);
			linechart1 = view.findViewById(R.id.linechart1);
			tabName1 = view.findViewById(R.id.tab_name1);
			tabName2 = view.findViewById(R.id.tab_name2);
			tabName3 = view.findViewById(R.id.tab_name3);
		}
	}

	/**
	 * Same views as TbrHolder minus the tab labels; like TbrHolder it has no user-info label.
	 */
	public static class TarHolder extends RecyclerView.ViewHolder {
		public  TextView     sugarRangeTv;//时间范围
		public  TextView     sugarFromTv;//自定义 来源 /平均值
		public  TextView     sugarCommentTv;//评语
		public  TextView     sugarCommentDetailTv;//评语详情
		public ILineChart linechart1;

		/**
		 * RecyclerView.ViewHolder rejects a null itemView with IllegalArgumentException, so view
		 * must be non-null before any lookup here runs.
		 */
		public TarHolder(View view) {
			super(view);
			sugarRangeTv = view.findViewById(R.id.sugar_range_tv);
			sugarFromTv = view.findViewById(R.id.sugar_custom_from_tv);
			sugarCommentTv = view.findViewById(R.id.sugar_comment_tv);
			sugarCommentDetailTv = view.findViewById(R.id.sugar_comment_detail_tv);
			linechart1 = view.findViewById(R.id.linechart1);
		}
	}
	/**
	 * Chart card that adds the user-info label, at id user_info_tv, to the five shared views.
	 */
	public static class BloodDiffHolder extends RecyclerView.ViewHolder {
		public  TextView     sugarUseInfoTv;
		public  TextView     sugarRangeTv;//时间范围
		public  TextView     sugarFromTv;//自定义 来源 /平均值
		public  TextView     sugarCommentTv;//评语
		public  TextView     sugarCommentDetailTv;//评语详情
		public ILineChart linechart1;

		/**
		 * Lookups search the whole subtree of view and return the first match, so each id should
		 * appear only once within this card's layout.
		 */
		public BloodDiffHolder(View view) {
			super(view);
			sugarUseInfoTv = view.findViewById(R.id.user_info_tv);
			sugarRangeTv = view.findViewById(R.id.sugar_range_tv);
			sugarFromTv = view.findViewById(R.id.sugar_custom_from_tv);
			sugarCommentTv = view.findViewById(R.id.sugar_comment_tv);
			sugarCommentDetailTv = view.findViewById(R.id.sugar_comment_detail_tv);
			linechart1 = view.findViewById(R.id.linechart1);
		}
	}
	/**
	 * Same fields and ids as BloodDiffHolder; the two differ only by class.
	 */
	public static class AfterBreakfastHolder extends RecyclerView.ViewHolder {
		public  TextView     sugarUseInfoTv;
		public  TextView     sugarRangeTv;//时间范围
		public  TextView     sugarFromTv;//自定义 来源 /平均值
		public  TextView     sugarCommentTv;//评语
		public  TextView     sugarCommentDetailTv;//评语详情
		public ILineChart linechart1;

		/**
		 * Uses the same six ids as BloodDiffHolder, so one layout carrying these ids can back
		 * either holder.
		 */
		public AfterBreakfastHolder(View view) {
			super(view);
			sugarUseInfoTv = view.findViewById(R.id.user_info_tv);
			sugarRangeTv = view.findViewById(R.id.sugar_range_tv);
			sugarFromTv = view.findViewById(R.id.sugar_custom_from_tv);
			sugarCommentTv = view.findViewById(R.id.sugar_comment_tv);
			sugarCommentDetailTv = view.findViewById(R.id.sugar_comment_detail_tv);
			linechart1 = view.findViewById(R.id.linechart1);
		}
	}

	/**
	 * Another six-view chart holder with the user-info label, using the ids of BloodDiffHolder.
	 */
	public static class Hba1cHolder extends RecyclerView.ViewHolder {
		public  TextView     sugarUseInfoTv;
		public  TextView     sugarRangeTv;//时间范围
		public  TextView     sugarFromTv;//自定义 来源 /平均值
		public  TextView     sugarCommentTv;//评语
		public  TextView     sugarCommentDetailTv;//评语详情
		public ILineChart linechart1;

		/**
		 * Each lookup happens once per holder instance, not per bind, which is why the views are
		 * kept in fields.
		 */
		public Hba1cHolder(View view) {
			super(view);
			sugarUseInfoTv = view.findViewById(R.id.user_info_tv);
			sugarRangeTv = view.findViewById(R.id.sugar_range_tv);
			sugarFromTv = view.findViewById(R.id.sugar_custom_from_tv);
			sugarCommentTv = view.findViewById(R.id.sugar_comment_tv);
			sugarCommentDetailTv = view.findViewById(R.id.sugar_comment_detail_tv);
			linechart1 = view.findViewById(R.id.linechart1);
		}
	}

	/**
	 * Six-view chart holder, identical in fields and ids to Hba1cHolder.
	 */
	public static class TorHolder extends RecyclerView.ViewHolder {
		public  TextView     sugarUseInfoTv;
		public  TextView     sugarRangeTv;//时间范围
		public  TextView     sugarFromTv;//自定义 来源 /平均值
		public  TextView     sugarCommentTv;//评语
		public  TextView     sugarCommentDetailTv;//评语详情
		public ILineChart linechart1;

		/**
		 * A view of a different type under one of these ids fails the cast here, not later during
		 * binding.
		 */
		public TorHolder(View view) {
			super(view);
			sugarUseInfoTv = view.findViewById(R.id.user_info_tv);
			sugarRangeTv = view.findViewById(R.id.sugar_range_tv);
			sugarFromTv = view.findViewById(R.id.sugar_custom_from_tv);
			sugarCommentTv = view.findViewById(R.id.sugar_comment_tv);
			sugarCommentDetailTv = view.findViewById(R.id.sugar_comment_detail_tv);
			linechart1 = view.findViewById(R.id.linechart1);
		}
	}

	/**
	 * Holder with no line chart: two time/range label pairs, one comment label and two RadarChart
	 * views.
	 */
	public static class FiveCornerHolder extends RecyclerView.ViewHolder {
		public TextView     firstTimeTv;//第一个时间
		public TextView     firstRangeTv;//第一个时间范围
		public TextView     secondTimeTv;
		public TextView     secondRangeTv;
		/**
		 * Found under five_model_comment_tv, not under the sugar_comment_tv id that the chart
		 * holders use.
		 */
		public TextView     commentTv;
		/**
		 * The views under radarChartOne and radarChartTwo must be RadarChart instances for the
		 * assignments to succeed.
		 */
		public RadarChart radarChartOne;
		public RadarChart radarChartTwo;

		/**
		 * None of the ids looked up here overlap with those of the line-chart holders, so this
		 * holder needs its own layout.
		 */
		public FiveCornerHolder(View view) {
			super(view);
			firstTimeTv = view.findViewById(R.id.first_time_tv);
			firstRangeTv = view.findViewById(R.id.first_range_tv);
			secondTimeTv = view.findViewById(R.id.second_time_tv);
			secondRangeTv = view.findViewById(R.id.second_range_tv);
			commentTv = view.findViewById(R.id.five_model_comment_tv);
			radarChartOne = view.findViewById(R.id.radarChartOne);
			radarChartTwo = view.findViewById(R.id.radarChartTwo);
		}
	}

	/**
	 * From here on the text fields carry no notes, but they use the same ids, and so the same
	 * roles, as the noted fields above.
	 */
	public static class WeightHolder extends RecyclerView.ViewHolder {
		public  TextView     sugarUseInfoTv;
		public  TextView     sugarRangeTv;
		public  TextView     sugarFromTv;
		public  TextView     sugarCommentTv;
		public  TextView     sugarCommentDetailTv;
		public ILineChart linechart1;

		/**
		 * Same six lookups as the other user-info chart holders.
		 */
		public WeightHolder(View view) {
			super(view);
			sugarUseInfoTv = view.findViewById(R.id.user_info_tv);
			sugarRangeTv = view.findViewById(R.id.sugar_range_tv);
			sugarFromTv = view.findViewById(R.id.sugar_custom_from_tv);
			sugarCommentTv = view.findViewById(R.id.sugar_comment_tv);
			sugarCommentDetailTv = view.findViewById(R.id.sugar_comment_detail_tv);
			linechart1 = view.findViewById(R.id.linechart1);
		}
	}

	/**
	 * Six-view chart holder with the same ids as WeightHolder.
	 */
	public static class BodyFatTatioHolder extends RecyclerView.ViewHolder {
		public  TextView     sugarUseInfoTv;
		public  TextView     sugarRangeTv;
		public  TextView     sugarFromTv;
		public  TextView     sugarCommentTv;
		public  TextView     sugarCommentDetailTv;
		public ILineChart linechart1;

		/**
		 * Views are looked up once per holder; a recycled holder keeps these references for each
		 * new bind.
		 */
		public BodyFatTatioHolder(View view) {
			super(view);
			sugarUseInfoTv = view.findViewById(R.id.user_info_tv);
			sugarRangeTv = view.findViewById(R.id.sugar_range_tv);
			sugarFromTv = view.findViewById(R.id.sugar_custom_from_tv);
			sugarCommentTv = view.findViewById(R.id.sugar_comment_tv);
			sugarCommentDetailTv = view.findViewById(R.id.sugar_comment_detail_tv);
			linechart1 = view.findViewById(R.id.linechart1);
		}
	}
	/**
	 * Six-view chart holder with the same ids as WeightHolder.
	 */
	public static class HiplineHolder extends RecyclerView.ViewHolder {
		public  TextView     sugarUseInfoTv;
		public  TextView     sugarRangeTv;
		public  TextView     sugarFromTv;
		public  TextView     sugarCommentTv;
		public  TextView     sugarCommentDetailTv;
		public ILineChart linechart1;

		/**
		 * A missing id leaves the field null rather than failing here, so trouble shows only when
		 * binding code uses it.
		 */
		public HiplineHolder(View view) {
			super(view);
			sugarUseInfoTv = view.findViewById(R.id.user_info_tv);
			sugarRangeTv = view.findViewById(R.id.sugar_range_tv);
			sugarFromTv = view.findViewById(R.id.sugar_custom_from_tv);
			sugarCommentTv = view.findViewById(R.id.sugar_comment_tv);
			sugarCommentDetailTv = view.findViewById(R.id.sugar_comment_detail_tv);
			linechart1 = view.findViewById(R.id.linechart1);
		}
	}

	/**
	 * Six-view chart holder with the same ids as WeightHolder.
	 */
	public static class WaistHolder extends RecyclerView.ViewHolder {
		public  TextView     sugarUseInfoTv;
		public  TextView     sugarRangeTv;
		public  TextView     sugarFromTv;
		public  TextView     sugarCommentTv;
		public  TextView     sugarCommentDetailTv;
		public ILineChart linechart1;

		/**
		 * Same six lookups; the linechart1 cast must hold here as in every chart holder.
		 */
		public WaistHolder(View view) {
			super(view);
			sugarUseInfoTv = view.findViewById(R.id.user_info_tv);
			sugarRangeTv = view.findViewById(R.id.sugar_range_tv);
			sugarFromTv = view.findViewById(R.id.sugar_custom_from_tv);
			sugarCommentTv = view.findViewById(R.id.sugar_comment_tv);
			sugarCommentDetailTv = view.findViewById(R.id.sugar_comment_detail_tv);
			linechart1 = view.findViewById(R.id.linechart1);
		}
	}

	/**
	 * Six-view chart holder with the same ids as WeightHolder.
	 */
	public static class WaistToHipRatioHolder extends RecyclerView.ViewHolder {
		public  TextView     sugarUseInfoTv;
		public  TextView     sugarRangeTv;
		public  TextView     sugarFromTv;
		public  TextView     sugarCommentTv;
		public  TextView     sugarCommentDetailTv;
		public ILineChart linechart1;

		/**
		 * Same six lookups as the holders above.
		 */
		public WaistToHipRatioHolder(View view) {
			super(view);
			sugarUseInfoTv = view.findViewById(R.id.user_info_tv);
			sugarRangeTv = view.findViewById(R.id.sugar_range_tv);
			sugarFromTv = view.findViewById(R.id.sugar_custom_from_tv);
			sugarCommentTv = view.findViewById(R.id.sugar_comment_tv);
			sugarCommentDetailTv = view.findViewById(R.id.sugar_comment_detail_tv);
			linechart1 = view.findViewById(R.id.linechart1);

		}
	}

	/**
	 * Chart card with the tab labels of TbrHolder plus two tab icons, and no user-info label.
	 */
	public static class BloodPressureHolder extends RecyclerView.ViewHolder {
		public  TextView     sugarRangeTv;
		public  TextView     sugarFromTv;
		public  TextView     sugarCommentTv;
		public  TextView     sugarCommentDetailTv;
		public ILineChart linechart1;
		public TextView tabName1;
		public TextView tabName2;
		public TextView tabName3;
		/**
		 * Icons exist only for the first two tabs; tab_name3 has no matching image field.
		 */
		public ImageView tabName1Img;
		public ImageView tabName2Img;

		/**
		 * Ten lookups, the largest set in this group; each one must resolve in the layout for its
		 * field to be non-null.
		 */
		public BloodPressureHolder(View view) {
			super(view);
			sugarRangeTv = view.findViewById(R.id.sugar_range_tv);
			sugarFromTv = view.findViewById(R.id.sugar_custom_from_tv);
			sugarCommentTv = view.findViewById(R.id.sugar_comment_tv);
			sugarCommentDetailTv = view.findViewById(R.id.sugar_comment_detail_tv);
			linechart1 = view.findViewById(R.id.linechart1);
			tabName1 = view.findViewById(R.id.tab_name1);
			tabName2 = view.findViewById(R.id.tab_name2);
			tabName3 = view.findViewById(R.id.tab_name3);
			tabName1Img = view.findViewById(R.id.tab_name1_img);
			tabName2Img = view.findViewById(R.id.tab_name2_img);

		}
	}
	/**
	 * Six-view chart holder with the user-info label, same ids as WeightHolder.
	 */
	public static class MonksAndPriestsHolder extends RecyclerView.ViewHolder {
		public  TextView     sugarUseInfoTv;
		public  TextView     sugarRangeTv;
		public  TextView     sugarFromTv;
		public  TextView     sugarCommentTv;
		public  TextView     sugarCommentDetailTv;
		public ILineChart linechart1;

		/**
		 * Same six lookups as the other user-info chart holders.
		 */
		public MonksAndPriestsHolder(View view) {
			super(view);
			sugarUseInfoTv = view.findViewById(R.id.user_info_tv);
			sugarRangeTv = view.findViewById(R.id.sugar_range_tv);
			sugarFromTv = view.findViewById(R.id.sugar_custom_from_tv);
			sugarCommentTv = view.findViewById(R.id.sugar_comment_tv);
			sugarCommentDetailTv = view.findViewById(R.id.sugar_comment_detail_tv);
			linechart1 = view.findViewById(R.id.linechart1);
		}
	}

	/**
	 * Six-view chart holder with the same ids as WeightHolder.
	 */
	public static class UricAcidHolder extends RecyclerView.ViewHolder {
		public  TextView     sugarUseInfoTv;
		public  TextView     sugarRangeTv;
		public  TextView     sugarFromTv;
		public  TextView     sugarCommentTv;
		public  TextView     sugarCommentDetailTv;
		public ILineChart linechart1;

		/**
		 * Same six lookups; which layout is inflated for this holder is decided by the code that
		 * creates it.
		 */
		public UricAcidHolder(View view) {
			super(view);
			sugarUseInfoTv = view.findViewById(R.id.user_info_tv);
			sugarRangeTv = view.findViewById(R.id.sugar_range_tv);
			sugarFromTv = view.findViewById(R.id.sugar_custom_from_tv);
			sugarCommentTv = view.findViewById(R.id.sugar_comment_tv);
			sugarCommentDetailTv = view.findViewById(R.id.sugar_comment_detail_tv);
			linechart1 = view.findViewById(R.id.linechart1);
		}
	}
	/**
	 * Six-view chart holder with the user-info label, same ids as WeightHolder, although the chart
	 * and labels may be left unfilled by its binder.
	 */
	public static class EmptySugarHolder extends RecyclerView.ViewHolder {
		public  TextView     sugarUseInfoTv;
		public  TextView     sugarRangeTv;
		public  TextView     sugarFromTv;
		public  TextView     sugarCommentTv;
		public  TextView     sugarCommentDetailTv;
		public ILineChart linechart1;

		/**
		 * Same six lookups, so a layout lacking some of these ids leaves those fields null rather
		 * than failing.
		 */
		public EmptySugarHolder(View view) {
			super(view);
			sugarUseInfoTv = view.findViewById(R.id.user_info_tv);
			sugarRangeTv = view.findViewById(R.id.sugar_range_tv);
			sugarFromTv = view.findViewById(R.id.sugar_custom_from_tv);
			sugarCommentTv = view.findViewById(R.id.sugar_comment_tv);
			sugarCommentDetailTv = view.findViewById(R.id.sugar_comment_detail_tv);
			linechart1 = view.findViewById(R.id.linechart1);
		}
	}
}
