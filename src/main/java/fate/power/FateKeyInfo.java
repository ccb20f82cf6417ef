/*
 * A plain result holder. Both element lists start empty rather than null, so callers such as
 * FemaleMarriage can call contains on them directly.
 */
package fate.power;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourable (vital) element of a chart, with the elements that help and that harm it.
 */
public class FateKeyInfo {
	public ElementType VitalElement;
	public double Level;
	public boolean IsSpcial;
	public List<ElementType> PositiveElements = new ArrayList<ElementType>();
	public List<ElementType> NegativeElements = new ArrayList<ElementType>();
}
