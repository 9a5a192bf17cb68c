/*
 * Holds layout values (style, alignment, text position and size, three padding ints) decoded from
 * a PacketBuffer, and serves as a CategorySource whose renderers are all null. The two static
 * readers consume the same field sequence, so either can parse the same bytes. The other statics
 * are independent helpers. One re-adds animating spot-animation sources to the scene, one builds a
 * service URL from the deployment mode and client settings, and one queues an event record with
 * file-system and device status.
 */
package unnamed;

import java.util.Iterator;

public class ObjectSpawn implements CategorySource {

   public final Alignment style;
   public final int textX;
   public final int textY;
   public final int textWidth;
   public final int textHeight;
   public final int paddingTop;
   public final int paddingBottom;
   public final int paddingLeft;
   public final Alignment2 alignment;




   /**
    * Field order is fixed: two unsigned bytes that index the Alignment and Alignment2 value arrays
    * (an index past the array throws), three short reads, two unsigned shorts, a nullable smart
    * and an int.
    */
   static ObjectSpawn readFromStream(PacketBuffer stream) {
      Alignment style = Audio.getAllValues(-1683811382)[stream.readUnsignedByte((byte)27)];
      Alignment2 alignment = ScriptRunner4.getOperandTypes(1870493895)[stream.readUnsignedByte((byte)64)];
      int textX = stream.readShortUnsigned(557194774);
      int textY = stream.readShortUnsigned(-1233588838);
      int textWidth = stream.readUnsignedShort(-189257201);
      int textHeight = stream.readUnsignedShort(363175890);
      int paddingTop = stream.readShortUnsigned(-1738752022);
      int paddingBottom = stream.readNullableSmart(-1328195482);
      int paddingLeft = stream.readIntBEu(-1595402356);
      ObjectSpawn result = new ObjectSpawn(style, alignment, textX, textY, textWidth, textHeight, paddingTop, paddingBottom, paddingLeft);

      return result;
   }

   /**
    * Each int field is stored multiplied by its own constant, so readers must apply the matching
    * multiplier to get the value back.
    */
   ObjectSpawn(Alignment style, Alignment2 alignment, int textX, int textY, int textWidth, int textHeight, int paddingTop, int paddingBottom, int paddingLeft) {


      try {
         this.style = style;
         this.alignment = alignment;
         this.textX = -729989277 * textX;
         this.textY = textY * 1087962955;
         this.textWidth = 1981140767 * textWidth;
         this.textHeight = -1784761773 * textHeight;
         this.paddingTop = -2039994689 * paddingTop;
         this.paddingBottom = 1919363607 * paddingBottom;
         this.paddingLeft = paddingLeft * -1068159327;
      } catch (RuntimeException ex) {

         throw ErrorWrapper.wrapError(ex, "kh.<init>("+')');

      }
   }

   /**
    * All four CategorySource lookups return null, so callers receive no renderer from this type.
    */
   @Override
   public OrthoRenderer primary() {
      return null;
   }

   @Override
   public OrthoRenderer secondary() {
      return null;
   }

   @Override
   public OrthoRenderer tertiary() {
      return null;
   }

   @Override
   public OrthoRenderer lookup(int unusedArg) {


      try {
         return null;
      } catch (RuntimeException ex) {

         throw ErrorWrapper.wrapError(ex, "kh.b("+')');

      }
   }

   static ObjectSpawn readLegacyFromStream(PacketBuffer stream) {
      Alignment style = Audio.getAllValues(-492055097)[stream.readUnsignedByte((byte)43)];
      Alignment2 alignment = ScriptRunner4.getOperandTypes(1870493895)[stream.readUnsignedByte((byte)22)];
      int textX = stream.readShortUnsigned(202106143);
      int textY = stream.readShortUnsigned(191804977);
      int textWidth = stream.readUnsignedShort(-8704607);
      int textHeight = stream.readUnsignedShort(590146651);
      int paddingTop = stream.readShortUnsigned(201786021);
      int paddingBottom = stream.readNullableSmart(-1400143827);
      int paddingLeft = stream.readIntBEu(-257165642);
      ObjectSpawn result = new ObjectSpawn(style, alignment, textX, textY, textWidth, textHeight, paddingTop, paddingBottom, paddingLeft);

      return result;
   }

   /**
    * The scene is fetched on every iteration, and each source with a pending animation is re-added
    * to it as a location. With the matching unusedArg value, the method returns before touching
    * the first element.
    */
   static final void refreshPlayerTargets(int unusedArg) {

      try {
         Iterator iterator = client.spotAnimations.iterator();

         while(iterator.hasNext()) {
            if(unusedArg == -1413091078) {
               return;
            }

            SourceWrapper wrapper = (SourceWrapper)iterator.next();
            ModelSceneEntity player = wrapper.source;
            if(client.world.getScene(-1052578589) != null && player.hasPendingAnimation((byte)0)) {
               client.world.getScene(-1052578589).addLocationC(player, true, -1198305277);
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "kh.jk("+')');
      }
   }

   /**
    * The hostname gains a suffix for the RC, QA, WIP, INTERNAL and DEMO modes, and LOCAL replaces
    * it with "local". The result is protocol + hostname + "." + host + ".com" + "/l=" revision +
    * "/a=" flags, then "/p=" partner when one is set, then a final slash. Example: secure, mode QA
    * and hostname www give an https address starting with www-wtqa.
    */
   static String buildServiceUrl(String hostname, boolean secure, int unusedArg) {

      try {
         String protocol;
         if(secure) {
            protocol = "https://";
         } else {
            protocol = "http://";
         }

         if(SceneTileRefresher.cache == DeploymentMode.RC) {
            hostname = hostname + "-wtrc";
         } else if(DeploymentMode.QA == SceneTileRefresher.cache) {
            if(unusedArg <= 384232700) {
               throw new IllegalStateException();
            }

            hostname = hostname + "-wtqa";
         } else if(SceneTileRefresher.cache == DeploymentMode.WIP) {
            if(unusedArg <= 384232700) {
               throw new IllegalStateException();
            }

            hostname = hostname + "-wtwip";
         } else if(SceneTileRefresher.cache == DeploymentMode.INTERNAL) {
            hostname = hostname + "-wti";
         } else if(DeploymentMode.DEMO == SceneTileRefresher.cache) {
            if(unusedArg <= 384232700) {
               throw new IllegalStateException();
            }

            hostname = hostname + "-demo";
         } else if(DeploymentMode.LOCAL == SceneTileRefresher.cache) {
            hostname = "local";
         }

         String partnerStr = "";
         if(null != client.partnerId) {
            if(unusedArg <= 384232700) {
               throw new IllegalStateException();
            }

            partnerStr = "/p=" + client.partnerId;
         }

         String masterServer = client.context.host + ".com";
         return protocol + hostname + "." + masterServer + "/l=" + ParamTable.sharedLayout.revision * -342252697 + "/a=" + client.worldFlags * 2091488585 + partnerStr + "/";
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "kh.nx("+')');
      }
   }

   /**
    * The event record also carries the world id, the file system's state token and flag, whether
    * its request and prefetch queues are full, and the platform device code.
    */
   public static void reportEvent(int eventType, int eventData, int eventExtra, byte unusedArg) {
      try {
         StackOps.addRecentEvent(new SettingsPacketSender(eventType, eventData, eventExtra, 1657841623 * client.worldId, PrefStorage.fileSystem.stateToken * -189579963, PrefStorage.fileSystem.stateFlag * -535433363, PrefStorage.fileSystem.isRequestQueueFull((byte)107), PrefStorage.fileSystem.isPrefetchQueueFull(1386850510), Platform.DEVICE.getDeviceCode((byte)127)), (short) 492);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "kh.y("+')');
      }
   }
}
