/*
 * Draws a loading screen for StreamState callers, either as a picture composed from
 * client.imageSpec or, when that fails, as a text-and-bar fallback through Archive.fetchSource.
 * The first setEnabled or setVisible call parses the spec once into alignment flags and a list of
 * drawables, loading images from class resources and waiting for them through a MediaTracker. Any
 * error sets failed, and that flag stays set. Each call then paints progress from
 * ClientStateLoader.worker: the drawables go onto the shared back buffer
 * SocketNetworkStream.image, cleared to black, which is copied to ModeValue.canvas in one draw.
 * The other StreamState methods return fixed values, and the static helpers serve script,
 * preference and image-decoding code.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.image.PixelGrabber;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TimerState implements StreamState {

   /**
    * Set before parsing begins, so the spec is parsed at most once per object, even if parsing
    * fails partway through.
    */
   boolean started;
   String percentText;
   /**
    * Nothing in this class clears it once set; every later call draws the text fallback instead of
    * the drawables.
    */
   boolean failed;
   /**
    * Taken from the halign entry; it makes horizontalCenter return a centring offset instead of 0,
    * as verticalAlign does for verticalCenter.
    */
   boolean horizontalAlign;
   boolean verticalAlign;
   /**
    * Painted in spec order, so later entries draw over earlier ones. The paint loop casts each
    * element to WidgetPainter.
    */
   List drawables;
   /**
    * Refreshed from ClientStateLoader.worker on every painted frame, before the drawables are
    * painted, as is percentText, which is the worker's index followed by '%', for example 45%.
    */
   String statusText;
   AffineTransform transform;
   static long lastUpdateTime;
   static Viewport sharedState;


   TimerState() {
      try {
         this.drawables = new ArrayList();
         this.transform = new AffineTransform();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hj.<init>(" + ')');
      }
   }

   final int verticalCenter(int height) {
      // Returns the top offset that centres something of the given height within the product
      // -2099024843 * client.viewportHeight, or 0 when valign is off. If that product is 500 and
      // height is 100, the offset is 200; integer division drops the half, so 501 also gives 200.
      return this.verticalAlign?(-2099024843 * client.viewportHeight - height) / 2:0;
   }

   @Override
   public int getIndex() {
      return 0;
   }

   @Override
   public void setEnabled(boolean enabled, int guard) {
      // Parses the spec on the first call and then paints one frame, following the same flow as
      // setVisible but with extra checks on guard.
      try {
         if(!this.failed) {
            // When not failed, a guard of -579499086 returns here, before any parsing or drawing.
            if(guard == -579499086) {
               return;
            }

            if(!this.started) {
               if(guard == -579499086) {
                  throw new IllegalStateException();
               }

               this.started = true;

               try {
                  // Layout spec: '|'-separated key=value entries
                  String[] entries = InterfaceConstants.splitString(client.imageSpec, '|', -1712230871);
                  // A spec with fewer than three entries counts as unusable and goes straight to
                  // the text fallback.
                  if(entries.length < 3) {
                     this.failed = true;
                  } else {
                     // The tracker collects each image that was created, so waitForAll below can
                     // block until all of them have loaded before the first frame.
                     MediaTracker tracker = new MediaTracker(ModeValue.canvas);
                     int imageId = 0;

                     for(int index = 0; index < entries.length; ++index) {
                        if(guard == -579499086) {
                           return;
                        }

                        String entry = entries[index];
                        // Each entry is trimmed and split at '='; keys other than the four handled
                        // here are ignored.
                        String[] parts = InterfaceConstants.splitString(entry.trim(), '=', -1602236597);
                        if(parts[0].equals("halign")) {
                           this.horizontalAlign = Boolean.parseBoolean(parts[1]);
                        } else if(parts[0].equals("valign")) {
                           this.verticalAlign = Boolean.parseBoolean(parts[1]);
                        } else {
                           Image image;
                           if(parts[0].equals("image")) {
                              if(guard == -579499086) {
                                 throw new IllegalStateException();
                              }

                              // For image, the value is path,x,y; for example, a.png,10,20 adds an
                              // ImageOverlay for a.png with 10 and 20 as its numbers.
                              parts = InterfaceConstants.splitString(parts[1], ',', -822234337);

                              try {
                                 // Load failures are caught here, so one unreadable image yields
                                 // null and is skipped below rather than failing the whole screen.
                                 image = this.loadImage(parts[0], (byte) -68);
                              } catch (Exception e) {
                                 image = null;
                              }

                              if(image == null) {
                                 if(guard == -579499086) {
                                    throw new IllegalStateException();
                                 }
                              } else {
                                 tracker.addImage(image, imageId++);
                                 this.drawables.add(new ImageOverlay(this, image, StringUtil.parseIntValue(parts[1], (short) -3838), StringUtil.parseIntValue(parts[2], (short) 3382)));
                              }
                           } else if(parts[0].equals("rotatingimage")) {
                              // rotatingimage takes a fourth field after path, x and y, parsed as
                              // a float and passed to RotatingImage.
                              parts = InterfaceConstants.splitString(parts[1], ',', -2053928470);

                              try {
                                 image = this.loadImage(parts[0], (byte) -51);
                              } catch (Exception e) {
                                 image = null;
                              }

                              if(null == image) {
                                 if(guard == -579499086) {
                                    throw new IllegalStateException();
                                 }
                              } else {
                                 tracker.addImage(image, imageId++);
                                 this.drawables.add(new RotatingImage(this, image, StringUtil.parseIntValue(parts[1], (short) -5717), StringUtil.parseIntValue(parts[2], (short) -2592), Float.parseFloat(parts[3])));
                              }
                           } else if(parts[0].equals("progress")) {
                              // progress takes six fields: a boolean, a text, an int, a colour
                              // parsed by Integer.decode (so forms such as 0xFF0000 or #FF0000 are
                              // accepted) and two more ints.
                              parts = InterfaceConstants.splitString(parts[1], ',', -860496238);
                              this.drawables.add(new LabelWidget(this, Boolean.parseBoolean(parts[0]), parts[1], StringUtil.parseIntValue(parts[2], (short) -8702), Integer.decode(parts[3]), StringUtil.parseIntValue(parts[4], (short) 12966), StringUtil.parseIntValue(parts[5], (short) 14721)));
                           }
                        }
                     }

                     // Blocks the calling thread until every added image has finished loading or
                     // failed.
                     tracker.waitForAll();
                  }
               } catch (Exception e) {
                  // Any exception while parsing or waiting, such as a NumberFormatException from a
                  // malformed number, marks the screen failed.
                  this.failed = true;
               }
            }
         }

         if(this.failed) {
            this.drawLoadingText((byte) 0);
         } else {
            // getGraphics returns null while the canvas is not displayable; the else branch then
            // requests a repaint and skips this frame.
            Graphics graphics = ModeValue.canvas.getGraphics();
            if(graphics != null) {
               try {
                  this.percentText = "" + ClientStateLoader.worker.getIndex((byte) -115) + "%";
                  this.statusText = ClientStateLoader.worker.getDescriptionAt((byte) -39);
                  if(null == SocketNetworkStream.image) {
                     if(guard == -579499086) {
                        throw new IllegalStateException();
                     }

                     // The back buffer is shared static state, created only while null, at the
                     // canvas width and viewport height products current at that moment.
                     SocketNetworkStream.image = ModeValue.canvas.createImage(1466617077 * DisplayInfo.canvasWidth, -2099024843 * client.viewportHeight);
                  }

                  Graphics bufferGraphics = SocketNetworkStream.image.getGraphics();
                  bufferGraphics.setColor(Color.BLACK);
                  // Clearing the whole buffer each frame means only this frame's drawables appear.
                  bufferGraphics.fillRect(0, 0, 1466617077 * DisplayInfo.canvasWidth, -2099024843 * client.viewportHeight);
                  Iterator iterator = this.drawables.iterator();

                  while(iterator.hasNext()) {
                     WidgetPainter painter = (WidgetPainter)iterator.next();
                     painter.paintWithAlpha(bufferGraphics, -1215704581);
                  }

                  // Copying the finished buffer in one call puts the whole frame on the canvas at
                  // once.
                  graphics.drawImage(SocketNetworkStream.image, 0, 0, null);
               } catch (Exception e) {
                  // A drawing error switches every later call to the text fallback.
                  this.failed = true;
               }
            } else {
               ModeValue.canvas.repaint();
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hj.d(" + ')');
      }
   }

   /**
    * Reads a class-path resource through the applet's class loader, one byte at a time, into a
    * fixed 11000-byte array, then hands the array to the toolkit to decode. Any failure, including
    * a resource that cannot be found or read, is rethrown as a bare IOException, which the spec
    * parser catches to skip that image. A guard of 10 or more throws as soon as a byte is read.
    */
   Image loadImage(String path, byte guard) throws IOException {
      try {
         try {
            ClassLoader loader = ClassRegistry.applet.getClass().getClassLoader();
            InputStream stream = loader.getResourceAsStream(path);
            byte[] data = new byte[11000];
            int len = 0;

            int val;
            while((val = stream.read()) != -1) {
               if(guard >= 10) {
                  throw new IllegalStateException();
               }

               data[len++] = (byte)val;
            }

            return Toolkit.getDefaultToolkit().createImage(data);
         } catch (Exception e) {
            throw new IOException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hj.y(" + ')');
      }
   }

   void drawLoadingText(byte unused) {
      try {
         // Text fallback. It passes the worker's progress and status, plus the border, bar and text
         // colours of the loading theme chosen by sourceIndex.
         Archive.fetchSource(ClientStateLoader.worker.getIndex((byte) -89), ClientStateLoader.worker.getDescriptionAt((byte)-77), client.loadingBorderColours[-414039157 * client.sourceIndex], client.loadingBarColours[-414039157 * client.sourceIndex], client.loadingTextColours[-414039157 * client.sourceIndex], (byte)77);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hj.z(" + ')');
      }
   }

   /**
    * seekTo, prepare and flush each only call SessionUtils.tick, while reset, stop, advance, close
    * and setMode do nothing.
    */
   @Override
   public void seekTo(int unused) {
      try {
         SessionUtils.tick(98249949);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hj.j(" + ')');
      }
   }

   @Override
   public void setMode(short unused) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hj.g(" + ')');
      }
   }

   /**
    * Does the same read and decode as loadImage, without the guard check or exception wrapping;
    * readImageBytes and readImageFile below do the same.
    */
   Image readImageResource(String path) throws IOException {
      try {
         ClassLoader loader = ClassRegistry.applet.getClass().getClassLoader();
         InputStream stream = loader.getResourceAsStream(path);
         byte[] data = new byte[11000];
         int len = 0;

         int val;
         while((val = stream.read()) != -1) {
            data[len++] = (byte)val;
         }

         return Toolkit.getDefaultToolkit().createImage(data);
      } catch (Exception e) {
         throw new IOException();
      }
   }

   /**
    * Works like verticalCenter, except that a guard of 0 throws when valign is on.
    */
   final int verticalCenterAt(int height, byte guard) {
      try {
         if(this.verticalAlign) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            return (-2099024843 * client.viewportHeight - height) / 2;
         }

         return 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hj.b(" + ')');
      }
   }

   @Override
   public int lookup(int unused) {
      try {
         return 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hj.o(" + ')');
      }
   }

   /**
    * Does the same along the width: if 1466617077 * DisplayInfo.canvasWidth is 765 and width is
    * 300, the offset is (765 - 300) / 2 = 232.
    */
   final int horizontalCenter(int width) {
      return this.horizontalAlign?(1466617077 * DisplayInfo.canvasWidth - width) / 2:0;
   }

   @Override
   public void prepare() {
      SessionUtils.tick(98249949);
   }

   @Override
   public void reset() {}

   @Override
   public void setVisible(boolean visible) {
      // Follows the same parse-once-then-paint flow as setEnabled, without the guard checks; here
      // a failed image load just drops that entry.
      if(!this.failed && !this.started) {
         this.started = true;

         try {
            String[] entries = InterfaceConstants.splitString(client.imageSpec, '|', -1450921718);
            if(entries.length < 3) {
               this.failed = true;
            } else {
               MediaTracker tracker = new MediaTracker(ModeValue.canvas);
               int imageId = 0;

               for(int index = 0; index < entries.length; ++index) {
                  String entry = entries[index];
                  String[] parts = InterfaceConstants.splitString(entry.trim(), '=', -930053123);
                  if(parts[0].equals("halign")) {
                     this.horizontalAlign = Boolean.parseBoolean(parts[1]);
                  } else if(parts[0].equals("valign")) {
                     this.verticalAlign = Boolean.parseBoolean(parts[1]);
                  } else {
                     Image image;
                     if(parts[0].equals("image")) {
                        parts = InterfaceConstants.splitString(parts[1], ',', -1047758367);

                        try {
                           image = this.loadImage(parts[0], (byte) -33);
                        } catch (Exception e) {
                           image = null;
                        }

                        if(image != null) {
                           tracker.addImage(image, imageId++);
                           this.drawables.add(new ImageOverlay(this, image, StringUtil.parseIntValue(parts[1], (short) 8282), StringUtil.parseIntValue(parts[2], (short) 15321)));
                        }
                     } else if(parts[0].equals("rotatingimage")) {
                        parts = InterfaceConstants.splitString(parts[1], ',', -1461379341);

                        try {
                           image = this.loadImage(parts[0], (byte) -82);
                        } catch (Exception e) {
                           image = null;
                        }

                        if(null != image) {
                           tracker.addImage(image, imageId++);
                           this.drawables.add(new RotatingImage(this, image, StringUtil.parseIntValue(parts[1], (short) -4706), StringUtil.parseIntValue(parts[2], (short) -11127), Float.parseFloat(parts[3])));
                        }
                     } else if(parts[0].equals("progress")) {
                        parts = InterfaceConstants.splitString(parts[1], ',', -1637522935);
                        this.drawables.add(new LabelWidget(this, Boolean.parseBoolean(parts[0]), parts[1], StringUtil.parseIntValue(parts[2], (short) 13959), Integer.decode(parts[3]), StringUtil.parseIntValue(parts[4], (short) -11628), StringUtil.parseIntValue(parts[5], (short) -6703)));
                     }
                  }
               }

               tracker.waitForAll();
            }
         } catch (Exception e) {
            this.failed = true;
         }
      }

      if(this.failed) {
         this.drawLoadingText((byte) 0);
      } else {
         Graphics graphics = ModeValue.canvas.getGraphics();
         if(graphics != null) {
            try {
               this.percentText = "" + ClientStateLoader.worker.getIndex((byte) -28) + "%";
               this.statusText = ClientStateLoader.worker.getDescriptionAt((byte) -92);
               if(null == SocketNetworkStream.image) {
                  SocketNetworkStream.image = ModeValue.canvas.createImage(1466617077 * DisplayInfo.canvasWidth, -2099024843 * client.viewportHeight);
               }

               Graphics bufferGraphics = SocketNetworkStream.image.getGraphics();
               bufferGraphics.setColor(Color.BLACK);
               bufferGraphics.fillRect(0, 0, 1466617077 * DisplayInfo.canvasWidth, -2099024843 * client.viewportHeight);
               Iterator iterator = this.drawables.iterator();

               while(iterator.hasNext()) {
                  WidgetPainter painter = (WidgetPainter)iterator.next();
                  painter.paintWithAlpha(bufferGraphics, -1798330476);
               }

               graphics.drawImage(SocketNetworkStream.image, 0, 0, null);
            } catch (Exception e) {
               this.failed = true;
            }
         } else {
            ModeValue.canvas.repaint();
         }

      }
   }

   Image readImageBytes(String path) throws IOException {

      try {
         ClassLoader loader = ClassRegistry.applet.getClass().getClassLoader();
         InputStream stream = loader.getResourceAsStream(path);
         byte[] data = new byte[11000];
         int len = 0;

         int val;
         while((val = stream.read()) != -1) {
            data[len++] = (byte)val;
         }

         return Toolkit.getDefaultToolkit().createImage(data);
      } catch (Exception e) {
         throw new IOException();
      }
   }

   @Override
   public int getCount() {
      return 0;
   }

   Image readImageFile(String filePath) throws IOException {

      try {
         ClassLoader loader = ClassRegistry.applet.getClass().getClassLoader();
         InputStream stream = loader.getResourceAsStream(filePath);
         byte[] data = new byte[11000];
         int len = 0;

         int val;
         while((val = stream.read()) != -1) {
            data[len++] = (byte)val;
         }

         return Toolkit.getDefaultToolkit().createImage(data);
      } catch (Exception e) {
         throw new IOException();
      }
   }

   void drawHeader() {
      // Draws the same text fallback as drawLoadingText, as do drawFooter and drawCaption; they
      // differ only in the final byte argument.
      Archive.fetchSource(ClientStateLoader.worker.getIndex((byte) -127), ClientStateLoader.worker.getDescriptionAt((byte)-82), client.loadingBorderColours[-414039157 * client.sourceIndex], client.loadingBarColours[-414039157 * client.sourceIndex], client.loadingTextColours[-414039157 * client.sourceIndex], (byte)88);
   }

   void drawFooter() {
      Archive.fetchSource(ClientStateLoader.worker.getIndex((byte) -73), ClientStateLoader.worker.getDescriptionAt((byte)-82), client.loadingBorderColours[-414039157 * client.sourceIndex], client.loadingBarColours[-414039157 * client.sourceIndex], client.loadingTextColours[-414039157 * client.sourceIndex], (byte)114);
   }

   /**
    * isReady, hasTimedOut, isExpired and isDue all return true for any value.
    */
   @Override
   public boolean isReady(long value) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hj.w(" + ')');
      }
   }

   final int verticalCenterFor(int height) {
      return this.verticalAlign?(-2099024843 * client.viewportHeight - height) / 2:0;
   }

   @Override
   public void flush() {
      SessionUtils.tick(98249949);
   }

   @Override
   public void close() {}

   void drawCaption() {
      Archive.fetchSource(ClientStateLoader.worker.getIndex((byte) -1), ClientStateLoader.worker.getDescriptionAt((byte)-39), client.loadingBorderColours[-414039157 * client.sourceIndex], client.loadingBarColours[-414039157 * client.sourceIndex], client.loadingTextColours[-414039157 * client.sourceIndex], (byte)113);
   }

   @Override
   public void stop() {}

   @Override
   public void advance() {}

   @Override
   public int getLength() {
      return 100;
   }

   @Override
   public boolean hasTimedOut(long value) {
      return true;
   }

   @Override
   public boolean isExpired(long value) {
      return true;
   }

   @Override
   public boolean isDue(long value) {
      return true;
   }

   /**
    * Works like horizontalCenter, except that a guard of 2 or less throws when halign is on.
    */
   final int horizontalCenterAt(int width, byte guard) {
      try {
         if(this.horizontalAlign) {
            if(guard <= 2) {
               throw new IllegalStateException();
            }

            return (1466617077 * DisplayInfo.canvasWidth - width) / 2;
         }

         return 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hj.m(" + ')');
      }
   }

   @Override
   public int getCapacity() {
      return 0;
   }

   @Override
   public int readFlag(byte unused) {
      try {
         return 100;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hj.x(" + ')');
      }
   }

   /**
    * After lowering state.count, takes two strings from consecutive slots of state.values,
    * compares them with RenderContext.compareText using ParamTable.sharedLayout, and writes the
    * int result to the slot below the raised intStackSize.
    */
   static final void callStringFunction(ScriptState state, int unused) {
      try {
         state.count -= -1719695526;
         String first = (String)state.values[801282085 * state.count];
         String second = (String)state.values[1 + 801282085 * state.count];
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = RenderContext.compareText(first, second, ParamTable.sharedLayout, -1615365732);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hj.abg(" + ')');
      }
   }

   /**
    * Reads the text operand from state.values. When ScriptArgParser.popIntArrayIfFlagged returns
    * an array for it, the text's last character is dropped before Comparer.popArgumentsForCall
    * builds cloneParams, and hasParamsSet records the assignment. In the flagged case, a guard of
    * 1 or less returns before anything is stored.
    */
   static final void setTextOperand(ComponentState component, ClientFlags table, ScriptState state, byte guard) {
      try {
         String text = (String)state.values[801282085 * (state.count -= 1287635885)];
         if(ScriptArgParser.popIntArrayIfFlagged(text, state, -257851831) != null) {
            if(guard <= 1) {
               return;
            }

            text = text.substring(0, text.length() - 1);
         }

         component.cloneParams = Comparer.popArgumentsForCall(text, state, (byte) -34);
         component.hasParamsSet = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hj.oj(" + ')');
      }
   }

   static ClientConfig loadResourceArchive(int guard) {
      try {
         FileStore file = null;
         // Starts from an empty ClientConfig so that one is returned; it is replaced only when the
         // whole preference file is read and decoded.
         ClientConfig archive = new ClientConfig(client.context, 0);

         try {
            file = PrefStorage.openPreferenceFile("", client.context.host, false, 1287635885);
            byte[] data = new byte[(int)file.fileLength((short) 25364)];

            int read;
            // Repeats readCounted until the buffer is full: a 10-byte file read as 6 and then 4
            // bytes ends with offset 10. A result of -1 means the file ended early and raises
            // IOException, which is caught below and keeps the empty config.
            for(int offset = 0; offset < data.length; offset += read) {
               read = file.readCounted(data, offset, data.length - offset, (byte) 42);
               if(read == -1) {
                  if(guard != 1028470905) {
                     throw new IllegalStateException();
                  }

                  throw new IOException();
               }
            }

            PacketBuffer buffer = new PacketBuffer(data);
            archive = new ClientConfig(buffer, client.context, 0);
         } catch (Exception e) {
            ;
         }

         // Closing sits in its own try, so a close error cannot discard a config already decoded.
         try {
            if(null != file) {
               file.closeQuietly((byte) 22);
            }
         } catch (Exception e) {
            ;
         }

         return archive;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hj.m(" + ')');
      }
   }

   /**
    * Decodes image bytes with the toolkit, waits for them through a MediaTracker on the applet,
    * grabs the pixels into an int array of width * height with row stride width, and passes them
    * to ScriptConstants.renderer.getSurfaceFromInts. Null data, a tracker error or a negative
    * width or height ends in a RuntimeException wrapped by ErrorWrapper.
    */
   static SharedContext decodeImagePixels(byte[] data, int guard) {
      try {
         if(null == data) {
            if(guard <= -1647046239) {
               throw new IllegalStateException();
            }

            throw new RuntimeException("");
         } else {
            while(true) {
               try {
                  Image image = Toolkit.getDefaultToolkit().createImage(data);
                  MediaTracker tracker = new MediaTracker(ClassRegistry.applet);
                  tracker.addImage(image, 0);
                  tracker.waitForAll();
                  int width = image.getWidth(ClassRegistry.applet);
                  int height = image.getHeight(ClassRegistry.applet);
                  if(tracker.isErrorAny() || width < 0) {
                     break;
                  }

                  if(height < 0) {
                     if(guard <= -1647046239) {
                        throw new IllegalStateException();
                     }
                     break;
                  }

                  int[] pixels = new int[width * height];
                  PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
                  grabber.grabPixels();
                  return ScriptConstants.renderer.getSurfaceFromInts(pixels, 0, width, width, height, (byte) 1);
               } catch (InterruptedException e) {
                  ;
               }
            }

            throw new RuntimeException("");
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hj.z(" + ')');
      }
   }
}
