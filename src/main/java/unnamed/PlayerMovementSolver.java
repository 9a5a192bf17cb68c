/*
 * Derives a pair of output gains from where an anchor point sits relative to a source, and also
 * holds static helpers that move values between script stacks and client state. Each of the three
 * VertexProcessor methods runs the same steps. Each reads the source's position and its min and
 * max distances, then measures the offset to the owner's anchor. From that it computes a 0..1 gain
 * from how deep the anchor lies inside a rectangle sized by g[0] and g[1], and splits that gain
 * between outVel[0] and outVel[1] using a direction-based balance. The static helpers push or pop
 * values on a ScriptState's int and string stacks in a fixed order.
 */
package unnamed;
class PlayerMovementSolver implements VertexProcessor {

	/**
	 * Supplies the anchor point each solve measures the source against.
	 */
	EffectManager owner;
	
	/**
	 * Writes its result into outVel[0] and outVel[1], so outVel needs at least two slots; when the
	 * anchor is within the max distance, g must start with two Float values (width, then height)
	 * or the casts throw.
	 */
	@Override
	public void processIndexed(Object source, float outVel[], Object[] g){		
		
		PlaybackState vm = (PlaybackState) source;
		Vector3 rcenter = vm.getPosition(1148405957);
		float inRadius = vm.getMinDistance(-2120441315);
		float creepRadius = vm.getMaxDistance(63847398);
		
		Vector3 target = owner.getAnchor(-1094296571);
		Vector3 mainAxis = Vector3.difference(rcenter, target);
		float dot1b = mainAxis.length();
		
		int angle = 8192; 
		float fric = 0;
		float balance = 0;
		
		
		// At or past the max distance the gain and the balance both stay 0, so both outputs come
		// out as 0.
		if (dot1b >= creepRadius){
			fric = 0;
		}else{
			float outWidth = (float) g[0];
			float outHeight = (float) g[1];
			
			// Strict bounds: an anchor exactly on an edge counts as outside, which keeps a, b, c
			// and d positive below.
			boolean crossin = target.x > (rcenter.x - outWidth/2) && target.x < (outWidth/2 + rcenter.x) && target.z > (rcenter.z - outHeight/2) && target.z < (rcenter.z + outHeight/2);
			if(crossin){
				
				
				float a = Math.abs(target.x - (rcenter.x + outWidth/2)); //right
				float b = Math.abs(target.x - (rcenter.x - outWidth/2)); //left
				float c = Math.abs(target.z - (rcenter.z + outHeight/2)); //top
				float d = Math.abs(target.z - (rcenter.z - outHeight/2)); //bottom
				
				// The gain ramps over the gap between the two distances; a zero gap makes the
				// factor infinite and the clamp turns it into 1, while a negative gap clamps to 0.
				float denom = creepRadius - inRadius;
				
				// Example: a 100 by 100 rectangle centered on the source, with the anchor 10 from
				// the right edge and 30 from the top, and a gap of 50, gives o_fric = 0.2, i_fric
				// = 0.6 and fric = 0.2.
				float o_fric = Math.min(a,b) * ((float) 1.0/denom);
				float i_fric = Math.min(c,d) * ((float) 1.0/denom);
				
				o_fric = Math.min(Math.max(o_fric, 0.0f), 1.0f);
				i_fric = Math.min(Math.max(i_fric, 0.0f), 1.0f);
				
				fric = Math.min(o_fric, i_fric);
			}
			
			
			// With no horizontal offset atan2 has no direction to measure, so angle keeps 8192,
			// balance keeps 0, and all of the gain lands in outVel[0].
			if(mainAxis.x != 0 || 0 != mainAxis.z){


				// Chooses where the reference heading comes from: the scene loader's heading in
				// mode 4, otherwise HostResolver.counter.
				if(CameraMode.mode*-1480902761 == 4){
					
					// In mode 4, the negated camera heading (radians) stands in for camera yaw as the
					// reference heading.
					float off = CameraManager.sceneLoader.computeHeading(1999228046);
					
					if((0 != mainAxis.x || 0 != mainAxis.z)){
						// 2607.59... = 16384 / (2 * PI): radians to 14-bit angle units
						int dot1a = (int) (off * -1.0F * 2607.5945876176133) - (int) (Math.atan2(mainAxis.x, mainAxis.z) * 2607.5945876176133) - 4096 & 0x3fff;
						// The 14-bit angle wraps into 0..16383 and is then folded into 0..8192, so
						// directions mirrored across the reference give the same value.
						angle = dot1a > 8192 ? 16384 - dot1a : dot1a;
						
						// scale grows linearly from 8192 at distance 0 to 16384 at a distance of
						// 4096 or more.
						float d = dot1b;
						int scale;
						
						if(d <= 0){
							scale = 8192;
						} else if (d >= 4096){
							scale = 16384;
						} else {
							scale = (int) (8192 + 8192 * d / 4096);
						}
						// Remaps angle from 0..8192 into a band centered on 8192 whose width is
						// scale: 4096..12288 at scale 8192, and 0..16384 at scale 16384. Example:
						// distance 2048 gives scale 12288, so angle 8192 becomes 2048 + 12288 =
						// 14336.
						angle = ((16384 - scale) >> 1) + (scale * angle / 8192);
					}
					// Multiplying by 1/16384 turns the remapped angle into a balance in 0..1;
					// 14336 gives 0.875.
					balance = angle * 0.00006103515625f;
				}else{
					
					// Same wrap and fold as the mode-4 path, but the reference heading is
					// HostResolver.counter, used without a radians conversion.
					int dot1a = -(HostResolver.counter * -399453151) - (int) (Math.atan2(mainAxis.x, mainAxis.z) * 2607.5945876176133) - 4096 & 0x3fff;
					angle = dot1a > 8192 ? 16384 - dot1a : dot1a;
					
					float d = dot1b;
					int scale;
					
					if(d <= 0){
						scale = 8192;
					} else if (d >= 4096){
						scale = 16384;
					} else {
						scale = (int) (8192 + 8192 * d / 4096);
					}
					
					// Same band remap as the mode-4 path, with the terms in the other order;
					// nearer anchors get a narrower band around the middle.
					angle = (scale * angle / 8192) + ((16384 - scale) >> 1);
					balance = angle * 0.00006103515625f;
				}				
			}
		}
		
		// For angle 0 or above, the two outputs are fric times sqrt(1 - balance) and
		// sqrt(balance), whose squares sum to fric squared. Balance 0.875 with fric 1 gives about
		// 0.354 here and 0.935 below.
		outVel[0] = (float) (angle < 0 ? fric : (fric * Math.sqrt(1 - balance)));
		outVel[1] = (float) (angle < 0 ? (-fric) : (fric * Math.sqrt(balance)));
		
	}
	
	/**
	 * Binds the solver to the EffectManager whose anchor every call reads.
	 */
	PlayerMovementSolver(EffectManager owner){
		this.owner = owner;
	}

	/**
	 * Same computation as processIndexed; only the int arguments passed to the getters differ. A
	 * change to the gain or balance math must be made in all three methods to keep them in step.
	 */
	@Override
	public void processBatch(Object source, float[] outVel, Object[] g) {
		
		PlaybackState vm = (PlaybackState) source;
		Vector3 rcenter = vm.getPosition(905624042);
		float inRadius = vm.getMinDistance(-2123771414);
		float creepRadius = vm.getMaxDistance(-1604504033);
		
		Vector3 target = owner.getAnchor(1081892213);
		Vector3 mainAxis = Vector3.difference(rcenter, target);
		float dot1b = mainAxis.length();
		
		int angle = 8192; 
		float fric = 0;
		float balance = 0;
		
		
		// As in processIndexed, reaching the max distance zeroes both outputs.
		if (dot1b >= creepRadius){
			fric = 0;
		}else{
			float outWidth = (float) g[0];
			float outHeight = (float) g[1];
			
			boolean crossin = target.x > (rcenter.x - outWidth/2) && target.x < (outWidth/2 + rcenter.x) && target.z > (rcenter.z - outHeight/2) && target.z < (rcenter.z + outHeight/2);
			if(crossin){
				
				
				float a = Math.abs(target.x - (rcenter.x + outWidth/2)); //right
				float b = Math.abs(target.x - (rcenter.x - outWidth/2)); //left
				float c = Math.abs(target.z - (rcenter.z + outHeight/2)); //top
				float d = Math.abs(target.z - (rcenter.z - outHeight/2)); //bottom
				
				// Same gap-based ramp: a zero gap clamps to 1, a negative gap clamps to 0.
				float denom = creepRadius - inRadius;
				
				float o_fric = Math.min(a,b) * ((float) 1.0/denom);
				float i_fric = Math.min(c,d) * ((float) 1.0/denom);
				
				o_fric = Math.min(Math.max(o_fric, 0.0f), 1.0f);
				i_fric = Math.min(Math.max(i_fric, 0.0f), 1.0f);
				
				fric = Math.min(o_fric, i_fric);
			}
			
			
			if(mainAxis.x != 0 || 0 != mainAxis.z){


				if(CameraMode.mode*-1480902761 == 4){
					
					float off = CameraManager.sceneLoader.computeHeading(-1368808275);
					
					if((0 != mainAxis.x || 0 != mainAxis.z)){
						// 2607.59... = 16384 / (2 * PI): radians to 14-bit angle units
						int dot1a = (int) (off * -1.0F * 2607.5945876176133) - (int) (Math.atan2(mainAxis.x, mainAxis.z) * 2607.5945876176133) - 4096 & 0x3fff;
						angle = dot1a > 8192 ? 16384 - dot1a : dot1a;
						
						float d = dot1b;
						int scale;
						
						if(d <= 0){
							scale = 8192;
						} else if (d >= 4096){
							scale = 16384;
						} else {
							scale = (int) (8192 + 8192 * d / 4096);
						}
						// Distance-dependent band remap into 0..16384; at distance 0 the result
						// stays within 4096..12288.
						angle = ((16384 - scale) >> 1) + (scale * angle / 8192);
					}
					balance = angle * 0.00006103515625f;
				}else{
					
					int dot1a = -(HostResolver.counter * -399453151) - (int) (Math.atan2(mainAxis.x, mainAxis.z) * 2607.5945876176133) - 4096 & 0x3fff;
					angle = dot1a > 8192 ? 16384 - dot1a : dot1a;
					
					float d = dot1b;
					int scale;
					
					if(d <= 0){
						scale = 8192;
					} else if (d >= 4096){
						scale = 16384;
					} else {
						scale = (int) (8192 + 8192 * d / 4096);
					}
					
					angle = (scale * angle / 8192) + ((16384 - scale) >> 1);
					balance = angle * 0.00006103515625f;
				}				
			}
		}
		
		outVel[0] = (float) (angle < 0 ? fric : (fric * Math.sqrt(1 - balance)));
		outVel[1] = (float) (angle < 0 ? (-fric) : (fric * Math.sqrt(balance)));
		
	}

	/**
	 * Same computation as processIndexed and processBatch, writing the same two output slots.
	 */
	@Override
	public void process(Object source, float[] outVel,
			Object[] g, short idx) {
		
		PlaybackState vm = (PlaybackState) source;
		Vector3 rcenter = vm.getPosition(-491525926);
		float inRadius = vm.getMinDistance(-2140646596);
		float creepRadius = vm.getMaxDistance(-1454323642);
		
		Vector3 target = owner.getAnchor(-396933987);
		Vector3 mainAxis = Vector3.difference(rcenter, target);
		float dot1b = mainAxis.length();
		
		int angle = 8192; 
		float fric = 0;
		float balance = 0;
		
		
		if (dot1b >= creepRadius){
			fric = 0;
		}else{
			float outWidth = (float) g[0];
			float outHeight = (float) g[1];
			
			boolean crossin = target.x > (rcenter.x - outWidth/2) && target.x < (outWidth/2 + rcenter.x) && target.z > (rcenter.z - outHeight/2) && target.z < (rcenter.z + outHeight/2);
			if(crossin){
				
				
				float a = Math.abs(target.x - (rcenter.x + outWidth/2)); //right
				float b = Math.abs(target.x - (rcenter.x - outWidth/2)); //left
				float c = Math.abs(target.z - (rcenter.z + outHeight/2)); //top
				float d = Math.abs(target.z - (rcenter.z - outHeight/2)); //bottom
				
				// Same gap-based ramp as the other two methods.
				float denom = creepRadius - inRadius;
				
				float o_fric = Math.min(a,b) * ((float) 1.0/denom);
				float i_fric = Math.min(c,d) * ((float) 1.0/denom);
				
				o_fric = Math.min(Math.max(o_fric, 0.0f), 1.0f);
				i_fric = Math.min(Math.max(i_fric, 0.0f), 1.0f);
				
				fric = Math.min(o_fric, i_fric);
			}
			
			
			if(mainAxis.x != 0 || 0 != mainAxis.z){


				if(CameraMode.mode*-1480902761 == 4){
					
					float off = CameraManager.sceneLoader.computeHeading(1225168226);
					
					if((0 != mainAxis.x || 0 != mainAxis.z)){
						// 2607.59... = 16384 / (2 * PI): radians to 14-bit angle units
						int dot1a = (int) (off * -1.0F * 2607.5945876176133) - (int) (Math.atan2(mainAxis.x, mainAxis.z) * 2607.5945876176133) - 4096 & 0x3fff;
						angle = dot1a > 8192 ? 16384 - dot1a : dot1a;
						
						float d = dot1b;
						int scale;
						
						if(d <= 0){
							scale = 8192;
						} else if (d >= 4096){
							scale = 16384;
						} else {
							scale = (int) (8192 + 8192 * d / 4096);
						}
						angle = ((16384 - scale) >> 1) + (scale * angle / 8192);
					}
					balance = angle * 0.00006103515625f;
				}else{
					
					int dot1a = -(HostResolver.counter * -399453151) - (int) (Math.atan2(mainAxis.x, mainAxis.z) * 2607.5945876176133) - 4096 & 0x3fff;
					angle = dot1a > 8192 ? 16384 - dot1a : dot1a;
					
					float d = dot1b;
					int scale;
					
					if(d <= 0){
						scale = 8192;
					} else if (d >= 4096){
						scale = 16384;
					} else {
						scale = (int) (8192 + 8192 * d / 4096);
					}
					
					// Same band remap; distance 4096 or more leaves the folded angle doubled
					// across the full 0..16384 range.
					angle = (scale * angle / 8192) + ((16384 - scale) >> 1);
					balance = angle * 0.00006103515625f;
				}				
			}
		}
		
		outVel[0] = (float) (angle < 0 ? fric : (fric * Math.sqrt(1 - balance)));
		outVel[1] = (float) (angle < 0 ? (-fric) : (fric * Math.sqrt(balance)));
		
	}

	/**
	 * Shrinks the int stack and reads the two slots at its new top. The lower slot is the target
	 * id; the one above it is the context id, which is wrapped in a RenderTask with second
	 * argument 3 and handed to ScriptDecoder.setActiveComponent.
	 */
	static final void openInterfaceFromStack(ScriptState state, int check) {
	      state.intStackSize -= 998270742;
	      // The size must be lowered before reading, since the popped values sit at and just above
	      // the new size.
	      int targetId = state.intStack[state.intStackSize * 1861835811];
	      int contextId = state.intStack[1 + 1861835811 * state.intStackSize];
	      ScriptDecoder.setActiveComponent(targetId, new RenderTask(contextId, 3), null, true, -1197864094);
	   }

	   static final void resetPendingCounter(ScriptState state, int check) {
	      // Clears SoundBank.loadCount; the script state is left untouched.
	      SoundBank.loadCount = 0;
	   }

	   /**
	    * Pushes eight values from the session record, interleaving int and string pushes in the
	    * order index, flags, name, category, text, value, order, label. Scripts read them back in
	    * that layout, so the order and the mix of ints and strings must stay as they are.
	    */
	   static final void pushLocalPlayerInfo(ScriptState state, byte check) {
	      Key record = ExpiringCache.acquireSession(2004758806);
	      // A missing record still pushes the same eight-slot layout, with -1 for the first int, 0
	      // for the other ints and empty strings, so callers pop the same shape either way.
	      if(record != null) {
	         if(check < 5) {
	            // Each push grows the stack counter first and then writes the slot just below the
	            // new count, so the value lands on the new top.
	            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = record.index * 278631273;
	            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = record.flags * -1905942373;
	            state.values[(state.count += 1287635885) * 801282085 - 1] = record.name;
	            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = record.getCategory((byte)20);
	            state.values[(state.count += 1287635885) * 801282085 - 1] = record.getText((byte)-44);
	            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = record.value * 662572757;
	            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = record.order * -2044940989;
	            state.values[(state.count += 1287635885) * 801282085 - 1] = record.label;
	         }
	      } else {
	         // no record: push default values
	         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
	         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
	         state.values[(state.count += 1287635885) * 801282085 - 1] = "";
	         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
	         state.values[(state.count += 1287635885) * 801282085 - 1] = "";
	         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
	         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
	         state.values[(state.count += 1287635885) * 801282085 - 1] = "";
	      }

	   }

	   static final void pushClientFlag(ScriptState state, int check) {
	      // Pushes 1 when client.flagEnabled is set and 0 otherwise.
	      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = client.flagEnabled?1:0;
	   }
}
