/*
 * Paints one line of progress text taken from a TimerState using AWT. The text is either the
 * percent string alone or the status and percent strings joined by a space. It is drawn in a font
 * and colour fixed at construction and placed by the timer's centring helpers plus the widget
 * offset. The three paint methods produce the same output. The static sendComponentMessage builds
 * an outgoing packet describing one cache entry.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class LabelWidget extends WidgetPainter {

   Color textColor;
   FontMetrics metrics;
   boolean useShortText;
   Font font;
   final TimerState timer;

   LabelWidget(TimerState timer, boolean useShortText, String fontName, int fontSize, int color, int x, int y) {
      super(timer, x, y);

      try {
         this.timer = timer;
         this.useShortText = useShortText;
         // Style 0 is Font.PLAIN. The metrics come from ModeValue.canvas, so that canvas must
         // exist before a label is built, or the failure is wrapped.
         this.font = new Font(fontName, 0, fontSize);
         this.metrics = ModeValue.canvas.getFontMetrics(this.font);
         // Color(int) uses the low 24 bits as RGB and makes the colour fully opaque.
         this.textColor = new Color(color);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "acv.<init>(" + ')');
      }
   }

   @Override
   void paintWithAlpha(Graphics graphics, int ignored) {
      try {
         String text;
         // For example, a status of "Loading" and a percent of "40%" give "Loading 40%" unless
         // useShortText is set.
         if(this.useShortText) {
            text = this.timer.percentText;
         } else {
            text = this.timer.statusText + " " + this.timer.percentText;
         }

         graphics.setFont(this.font);
         graphics.setColor(this.textColor);
         // The measured width lets the timer centre the text horizontally, and the widget's x and
         // y offsets are added to the centred point. AWT drawString treats y as the text baseline.
         graphics.drawString(text, this.timer.horizontalCenterAt(this.metrics.stringWidth(text), (byte)53) + 389912571 * this.xPos, this.timer.verticalCenterAt(0, (byte)2) + this.yPos * 2020765235);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "acv.m(" + ')');
      }
   }

   @Override
   void paint(Graphics graphics) {
      String text;
      if(this.useShortText) {
         text = this.timer.percentText;
      } else {
         text = this.timer.statusText + " " + this.timer.percentText;
      }

      graphics.setFont(this.font);
      graphics.setColor(this.textColor);
      // Identical output to paintWithAlpha, but without the exception wrapping.
      graphics.drawString(text, this.timer.horizontalCenterAt(this.metrics.stringWidth(text), (byte)7) + 389912571 * this.xPos, this.timer.verticalCenterAt(0, (byte)-95) + this.yPos * 2020765235);
   }

   @Override
   void paintOverlay(Graphics graphics) {
      String text;
      if(this.useShortText) {
         text = this.timer.percentText;
      } else {
         text = this.timer.statusText + " " + this.timer.percentText;
      }

      graphics.setFont(this.font);
      graphics.setColor(this.textColor);
      graphics.drawString(text, this.timer.horizontalCenterAt(this.metrics.stringWidth(text), (byte)119) + 389912571 * this.xPos, this.timer.verticalCenterAt(0, (byte)5) + this.yPos * 2020765235);
   }

   public static final void sendComponentMessage(int index, boolean flag, int check) {
      try {
         // Nothing is sent when the cache store is missing, the index is negative, or the index is
         // not below the store's count.
         if(null == FogMode.cacheStore) {
            return;
         }

         if(index >= 0) {
            if(check <= -168936353) {
               return;
            }

            if(index < 533200791 * FogMode.cacheStore.count) {
               ScriptOps4 entry = FogMode.cacheStore.entries[index];
               SessionManager session = DisplayManager.getActiveTarget(1111860214);
               Packet packet = PacketFactory.createBuffer(OutgoingPacket.COMPONENT_MESSAGE, session.cipher, 2018367601);
               // payload size: index, flag byte and the encoded label
               packet.layout.writeByte(3 + ThreadRunner.utf8Length(entry.label, -356801482), 491110993);
               packet.layout.writeShort(index, -303608645);
               packet.layout.writeByte(flag?1:0, 484324821);
               packet.layout.writeCString2(entry.label, 595297177);
               // The filled packet is handed to the active session, whose cipher was used to
               // create it.
               session.preparePacket(packet, 661379505);
               return;
            }

            if(check <= -168936353) {
               return;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "acv.mi(" + ')');
      }
   }
}
