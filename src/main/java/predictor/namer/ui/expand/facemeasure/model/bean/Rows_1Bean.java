/*
 * Empty serializable type with no fields; it stores nothing of the reply part it stands for.
 */
package predictor.namer.ui.expand.facemeasure.model.bean;

import java.io.Serializable;

/**
 * A part of the analysis reply that the screens carry along but do not read.
 */
public class Rows_1Bean implements Serializable {
	private static final long serialVersionUID = 1L;
}
