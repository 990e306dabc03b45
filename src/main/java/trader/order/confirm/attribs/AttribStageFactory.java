package trader.order.confirm.attribs;

/**
 * Makes the stage that walks a container's attributes for the order confirmation; each walk gets
 * a stage of its own.
 */
public class AttribStageFactory{
	public AttribStage create(){
		return new AttribStage();
	}
}
