/*
 * Draws an order cell into a cached offscreen image and then paints that image on screen.
 * paintContent draws the side caption, the main label with its prefix and suffix, the value text,
 * a trend arrow or dot, and an optional info icon into a BufferedImage. paint copies that image,
 * then draws the background box and border over it. bind moves the color-model and order-event
 * listeners onto the CellState's objects, and unbind removes them. refreshLayout, on a change,
 * drops the cached fonts, rebuilds the background painters and border, and redraws the buffer;
 * paintContent records where the icon sits so getToolTipText can hit-test it.
 */
package feature.fx.cell;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;

import jclient.AppContext;
import jclient.Instrument2;
import veldaren.plaf.ShapeUtils;
import jutils.AdjustmentSettings;
import trader.common.IconCatalog;

public class OrderCell
extends CellBase
{
	private static final int SPACING_SMALL = 4;

	private static final int SPACING_LARGE = 8;

	private static final Dimension PREFERRED_SIZE = new Dimension( 224, 130 );

	/**
	 * Holds the OrderData.listeners sentinel until bind supplies real data; isActive and the
	 * value-dot branch compare against it by reference.
	 */
	private OrderData order = OrderData.listeners;

	private SideStyle sideStyle = SideStyle.DEFAULT;

	private ColorModel colorModel = ColorModel.DEFAULT;

	/**
	 * Supplies the labels, values, caption, right-click menu and tooltip for the cell; it is set
	 * only in the constructor.
	 */
	private TickSide tickSide;

	/**
	 * Index 0 is plain small, index 1 is plain large for the main label, and index 2 is bold small
	 * for the suffix. Null means paintContent must derive the fonts again from the current height.
	 */
	private Font[] fonts;

	private Font captionFont;

	/**
	 * Built in refreshLayout; paintBackground uses focusBackground when the cell is selected and
	 * this one otherwise.
	 */
	private BorderPainter normalBackground;

	private BorderPainter focusBackground;

	private boolean selected;

	private boolean highlighted;

	/**
	 * Holds the icon height, which serves as both sides of the square tooltip hit area.
	 */
	private int textHeight;

	/**
	 * tipY and tipX hold the icon's top-left corner; paintContent updates them on each render and
	 * getToolTipText reads them.
	 */
	private int tipY;

	private int tipX;

	private Font valueFont;

	/**
	 * Offscreen copy of paintContent's output, reused by paint until its size no longer matches
	 * the component.
	 */
	private BufferedImage buffer;

	private final Image icon = IconCatalog.INFO.getImage();

	final private SecurityFilter modelListener = new ModelAdapter( this );

	final private OrderObserver orderListener = new Config( this );

	@Override
	protected RightClick buildRightClick()
	{
		// The menu depends on whether the bound order is a buy or a sell.
		return tickSide.buildRightClick( order.isBuy() );
	}

	@Override
	protected Component[] getChildComponents()
	{
		// The cell has no child components; everything in it is drawn.
		return new Component[ 0 ];
	}

	@Override
	public Dimension getPreferredSize()
	{
		return PREFERRED_SIZE;
	}

	@Override
	public boolean isRequestFocusEnabled()
	{
		return true;
	}

	/** The side and pair of the cell. */
	OrderData getOrderData()
	{
		return order;
	}

	public OrderCell( Owner owner,
		TickSide tickSide )
	{
		super( owner );
		this.setOpaque( false );
		this.tickSide = tickSide;
		selected = false;
		highlighted = false;

		addMouseListener( new ChartState( this, null ) );
		// Registration with the shared ToolTipManager is needed for Swing to call
		// getToolTipText(MouseEvent) on this cell.
		ToolTipManager.sharedInstance().registerComponent( this );
		addKeyListener( new KeyHandler( this, null ) );
		addFocusListener( new ConfigureOnDoubleClick( this ) );
		initialize();
	}

	public void bind( CellState state )
	{
		// Removing before adding keeps orderListener from being registered twice when bind is
		// called on a cell that is already bound.
		AppContext.getInstance().getClient().getSession().getOrderManager()
			.getOrderEvents().removeListener( orderListener );
		// The old color model has to lose its listener before the colorModel field is replaced,
		// because after that nothing refers to it.
		colorModel.removeListener( modelListener );
		sideStyle = state.getSideStyle();
		order = state.getOrder();
		colorModel = state.getColorModel();
		colorModel.addListener( modelListener );
		AppContext.getInstance().getClient().getSession().getOrderManager()
			.getOrderEvents().addListener( orderListener );
	}

	@Override
	protected void refreshLayout( boolean isChange )
	{
		if( isChange )
		{
			// Fonts are cleared under the same lock that paintContent holds, so a render in
			// progress never sees half-reset fonts; the next render derives them from the new
			// height.
			synchronized( this )
			{
				fonts = null;
				captionFont = null;
			}

			final LabelSet labels = tickSide.getLabels( order );
			final Color fontColor = colorModel.getFlashColor( labels );
			final Color fontSelectedColor = colorModel.getSelectionColor(
				tickSide, order.isBuy() );
			final boolean isMirror = colorModel.isBright();
			// Bright color models use BorderPainter.create and other models use createPlain, both
			// with 4 and the flash color.
			if( isMirror )
			{
				normalBackground = BorderPainter.create( 4, fontColor );
			}
			else
			{
				normalBackground = BorderPainter.createPlain(
					4, fontColor );
			}
			focusBackground = BorderPainter.create(
				8, fontSelectedColor, fontColor );

			// Traced: when inverted, left becomes 1 then flips to 0 and right stays 1; when not
			// inverted, left is 1 and right is 0. The result is a one-pixel matte line on the
			// right for inverted sides and on the left otherwise.
			int top = 0;
			int left = tickSide.isInverted()? 1 : 0;
			left = left != 0? 0 : 1;
			int bottom = 0;
			int right = tickSide.isInverted()? 1 : 0;
			right = right != 0? 1 : 0;

			final Border border = BorderFactory.createMatteBorder(
				top, left, bottom, right, colorModel.getBorderColor() );
			setBorder( border );
			// Redraws the buffer at once so the next paint shows the new colors.
			updateBuffer();
		}
	}

	public void unbind()
	{
		// Undoes the registrations made in bind; the cell keeps its last order and color model.
		AppContext.getInstance().getClient().getSession().getOrderManager()
			.getOrderEvents().removeListener( orderListener );
		colorModel.removeListener( modelListener );
	}

	protected void updateBuffer()
	{
		final Rectangle r = getBounds();
		// A BufferedImage cannot have zero width or height, so the method returns and leaves the
		// existing buffer untouched.
		if( r.height == 0 )
		{
			return;
		}
		if( r.width == 0 )
		{
			return;
		}

		// Premultiplied ARGB keeps undrawn pixels transparent, which matters because the cell is
		// not opaque.
		buffer = new BufferedImage( r.width, r.height,
			BufferedImage.TYPE_INT_ARGB_PRE );
		final Graphics2D g2 = buffer.createGraphics();
		paintContent( g2 );
		g2.dispose();
	}

	@Override
	public void paint( Graphics graphics )
	{
		// The buffer is rebuilt when it is missing or its width or height differs from the
		// component's, for example after a resize from 224x130 to 300x130; otherwise the cached
		// pixels are drawn as they are.
		if( buffer == null )
		{
			updateBuffer();
			graphics.drawImage( buffer, 0, 0, this );
		}
		else if( buffer.getWidth() != this.getWidth())
		{
			updateBuffer();
			graphics.drawImage( buffer, 0, 0, this );
		}
		else if( buffer.getHeight() != this.getHeight())
		{
			updateBuffer();
			graphics.drawImage( buffer, 0, 0, this );
		}
		else
		{
			graphics.drawImage( buffer, 0, 0, this );
		}
		// The background and border are drawn over the buffer on every paint, so changes to focus
		// or highlight need no buffer rebuild.
		paintBackground( graphics );
		paintBorder( graphics );
	}

	synchronized private void paintContent( Graphics graphics )
	{
		// Without cached fonts and without a component font there is nothing to derive fonts from,
		// so nothing is drawn.
		if( fonts == null && getFont() == null )
		{
			return;
		}
		final LabelSet labels = tickSide.getLabels( order );
		final ValueSet values = tickSide.getValues( order );
		final Rectangle rect = getBounds();
		// Only the size of the bounds is used, and drawing starts at (1,1) with one pixel inset on
		// each side; a selected cell fills that area and then shrinks two more pixels per side.
		rect.x = 1;
		rect.y = 1;
		rect.width -= 2;
		rect.height -= 2;
		if( selected )
		{
			graphics.setColor( colorModel.getSelectionColor(
				tickSide, order.isBuy() ) );
			graphics.fillRect( rect.x, rect.y, rect.width, rect.height );
			rect.x += 2;
			rect.y += 2;
			rect.width -= 4;
			rect.height -= 4;
		}
		// Font sizes scale with the inner height. For an unselected 130-pixel cell the inner
		// height is 128, giving a large font of about 73.1, small fonts of about 32.8, and a
		// caption of 25.6.
		final float fontHeight = (float)rect.getHeight();
		final float fontWidth = (float)rect.getWidth();
		// create font
		if( fonts == null )
		{
			final Font font = getFont();
			fonts = new Font[]
			{
				font.deriveFont( Font.PLAIN, (float)fontHeight / (float)3.9 ),
				font.deriveFont( Font.PLAIN, (float)fontHeight / (float)1.75 ),
				font.deriveFont( Font.BOLD, (float)fontHeight / (float)3.9 )
			};
			captionFont = getFont().deriveFont( Font.PLAIN,
				(float)fontHeight / (float)5 );
			valueFont = getFont().deriveFont( Font.PLAIN,
				(float)fontHeight / (float)3.9 );
		}

		// get icon
		textHeight = icon.getHeight( this );

		// write side caption
		graphics.setColor( colorModel.getCaptionColor() );
		graphics.setFont( captionFont );
		String tickDescribe = tickSide.describe( order.isBuy() );
		// The instrument's buy or sell label is appended only when the order has an instrument.
		if( order.getInstrument() != Instrument2.NONE )
		{
			tickDescribe += " " + ( order.isBuy()? 
				order.getInstrument().getBuyLabel() : 
				order.getInstrument().getSellLabel());
		}
		// Right-aligns the caption: x equals rect.x plus the inner width minus the text width
		// minus 2.
		int stringpos = rect.x
			- graphics.getFontMetrics().stringWidth( tickDescribe )
			- 2;
		stringpos += (int)fontWidth;
		ShapeUtils.drawString( graphics, tickDescribe, stringpos,
			rect.y + captionFont.getSize() );

		// write main label
		graphics.setFont( fonts[ 1 ] );
		Color bidColor = colorModel.getPriceColor( labels );
		Color askColor = colorModel.getTrendColor( values );
		final boolean isInverted = colorModel.isBright();
		// Models that are not bright darken both colors.
		if( !isInverted )
		{
			bidColor = bidColor.darker();
			askColor = askColor.darker();
		}
		graphics.setColor( bidColor );
		// Centers the main label horizontally; its baseline is the top plus the large font size
		// plus 0.3 times the small font size.
		stringpos = rect.x + (int)( ( fontWidth
			- graphics.getFontMetrics().stringWidth( labels.getMain() ) ) / 2.0F );
		int lineheight = (int)( rect.y + fonts[ 1 ].getSize() + (float)fonts[ 0 ].getSize()
			* 0.3F );
		ShapeUtils.drawString( graphics, labels.getMain(), stringpos, lineheight );

		// write prefix and suffix labels
		int stringpos2 = stringpos
			+ graphics.getFontMetrics().stringWidth( labels.getMain() );
		{
			graphics.setFont( fonts[ 0 ] );
			if( selected && tickSide.isInverted() )
			{
				graphics.setColor( colorModel.getLabelColor().darker() );
			}
			else
			{
				graphics.setColor( colorModel.getLabelColor() );
			}
			// The prefix ends at the main label's left edge and sits 1.2 small-font heights above
			// its baseline; the suffix starts one space past the label's right edge and sits 0.3
			// bold-font heights below it.
			int stringpos14 = stringpos
				- graphics.getFontMetrics().stringWidth( labels.getPrefix() );
			int stringpos24 = stringpos2
				+ graphics.getFontMetrics().stringWidth( " " );
			int lineheight14 = (int)( lineheight - (float)fonts[ 0 ].getSize()
				* 1.2F );
			int lineheight24 = (int)( lineheight + (float)fonts[ 2 ].getSize()
				* 0.3F );
			ShapeUtils.drawString( graphics, labels.getPrefix(), stringpos14, lineheight14 );
			graphics.setColor( bidColor );
			graphics.setFont( fonts[ 2 ] );
			ShapeUtils.drawString( graphics, labels.getSuffix(), stringpos24, lineheight24 );
		}

		// write value text
		graphics.setColor( colorModel.getValueColor() );
		graphics.setFont( valueFont );
		stringpos = rect.x + (int)( ( fontWidth
			- graphics.getFontMetrics().stringWidth( values.getText() ) ) / 2.0F );
		// The baseline is 1.241 times the height minus 14, capped at the inner bottom. For a
		// height of 128 this is 144, which is capped to 128; the cap stops applying only at
		// heights of 58 or less.
		lineheight = rect.y + (int)( fontHeight + ( fontHeight * 0.241 - 14.0 ) );
		if( lineheight > rect.y + fontHeight )
		{
			lineheight = (int)( rect.y + fontHeight );
		}
		ShapeUtils.drawString( graphics, values.getText(), stringpos, lineheight );

		// draw trend arrow or marker
		graphics.setColor( askColor );
		// The marker starts after the value text plus two spaces.
		stringpos += graphics.getFontMetrics().stringWidth( values.getText() + "  " );
		// UP and DOWN draw a stem half the value font tall with a two-line arrowhead, at the
		// bottom for DOWN and at the top for UP. Other kinds get a 4-pixel dot, but only for real
		// order data whose value text AdjustmentSettings.hasValue accepts.
		if( values.getKind() == ValueKind.UP || values.getKind() == ValueKind.DOWN )
		{
			graphics.drawLine( stringpos + 1, lineheight, stringpos + 1,
				lineheight - valueFont.getSize() / 2 );
			if( values.getKind() == ValueKind.DOWN )
			{
				graphics.drawLine( stringpos - 1, lineheight - 2, stringpos + 1,
					lineheight );
				graphics.drawLine( stringpos + 3, lineheight - 2, stringpos + 1,
					lineheight );
			}
			else
			{
				graphics.drawLine( stringpos - 1, lineheight - valueFont.getSize() / 2
					+ 2, stringpos + 1, lineheight - valueFont.getSize() / 2 );
				graphics.drawLine( stringpos + 3, lineheight - valueFont.getSize() / 2
					+ 2, stringpos + 1, lineheight - valueFont.getSize() / 2 );
			}
		}
		else if( order != OrderData.listeners
			&& AdjustmentSettings.hasValue( values.getText() ) )
		{
			graphics.fillOval( stringpos + 1, lineheight - 2, 4, 4 );
		}

		// paint tooltip icon
		tipY = rect.y + (int)( fontHeight + 1 ) - textHeight;
		tipX = rect.x;
		if( tickSide.hasTick( order ) )
		{
			graphics.drawImage( icon, tipX, tipY, this );
		}
	}

	public void paintBackground( Graphics graphics )
	{
		// paint background border box
		final Rectangle rect = getBounds();
		// Covers the full height at y 0, inset one pixel on each side horizontally.
		rect.x = 1;
		rect.y = 0;
		rect.width -= 2;
		BorderPainter background = normalBackground;
		if( selected )
		{
			background = focusBackground;
		}
		if( hasFocus() || selected )
		{
			background.paint( this, graphics, (Rectangle)rect.clone() );
		}

		final LabelSet labels = tickSide.getLabels( order );
		// get colors
		final Color updateColor = colorModel.getFlashColor( labels );
		final Color vectorColor = colorModel.getNeutralColor();
		// The colors are compared by reference, so the method exits when the flash color is the
		// very same object as the neutral color and the cell is not highlighted while unselected.
		if( updateColor == vectorColor && !( highlighted && !selected ) )
		{
			return;
		}
		final Rectangle changed = (Rectangle)rect.clone();

		// fill update rectangle
		((Graphics2D)graphics).setComposite( AlphaComposite
			.getInstance( AlphaComposite.SRC_OVER, 0.33f ) );
		// An unselected highlighted cell gets a 33% wash, using the selection color brightened
		// twice when isActive is true and gray when it is not; the flash fill is skipped.
		if( highlighted && !selected )
		{
			if( isActive() )
			{
				graphics.setColor( colorModel.getSelectionColor( tickSide, order.isBuy() )
					.brighter()
					.brighter() );
				graphics.fillRect( changed.x, changed.y, changed.width,
					changed.height );
			}
			else
			{
				graphics.setColor( Color.GRAY );
				graphics.fillRect( changed.x, changed.y, changed.width,
					changed.height );
			}
			return;
		}
		if( updateColor != vectorColor )
		{
			graphics.setColor( updateColor );
		}
		graphics.fillRect( changed.x, changed.y, changed.width,
			changed.height );
	}

	private boolean isActive()
	{
		// The result is true only when the owner's settings enable highlighting, the order is not
		// the sentinel, and the labels report live.
		boolean result = false;

		final LabelSet labels = tickSide.getLabels( order );
		if( getOwner().getSettings().isHighlightEnabled() )
		{
			if( order != OrderData.listeners )
			{
				result = labels.isLive();
			}
		}
		return result;
	}

	@Override
	public String getToolTipText( MouseEvent e )
	{
		// Hit-tests the icon square with exclusive edges; for tipX 3 and textHeight 16, only x
		// values from 4 to 18 pass.
		if( e.getPoint().x <= tipX )
		{
			return null;
		}
		if( e.getPoint().x >= tipX + textHeight )
		{
			return null;
		}
		if( e.getPoint().y <= tipY )
		{
			return null;
		}
		if( e.getPoint().y >= tipY + textHeight )
		{
			return null;
		}
		boolean hasTick = tickSide.hasTick( order );
		if( !hasTick )
		{
			return null;
		}
		return tickSide.getTooltipText( order );
	}
}
