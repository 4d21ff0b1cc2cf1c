/*
 * Decodes a sound description from a Buffer2 into per-instance envelopes, oscillator settings,
 * echo values and a filter, then renders it into the static outputBuffer as integer samples
 * clamped to the signed 16-bit range. Every render method runs the same in-place pipeline. It
 * resets the envelopes, precomputes per-oscillator steps into the static arrays, sums the
 * oscillators with pitch modulation and tremolo, mutes gated spans, adds echo, runs a filter whose
 * coefficients change over time, and finally clamps. The render methods differ only in whether
 * they are static or instance methods and in how many oscillators they sum. Waveforms come from
 * applyWaveform, which reads the sine and noise tables built once in the static initializer.
 * Rendering reads filter and pitchEnvelope without null checks, so one of the decode methods must
 * fill the instance first.
 */
package unnamed;

import java.util.Random;

/**
 * Synthesises one sound effect into a shared static sample buffer. The per-sound settings are
 * envelopes, up to ten oscillators, an echo and a filter. Phase accumulators and the
 * output buffer are static, so rendering is not reentrant, and the returned array is overwritten
 * by the next render.
 */
public class SoundEffect {

	/**
	 * Reads into se the same byte layout as readSettingsA: two envelopes, three optional envelope
	 * pairs, the oscillator list, echo and reverb values, and finally the filter.
	 */
	public static void decode(
			SoundEffect se, Buffer2 buffer) {
		if (se == null) {
			se.readSettingsD(buffer);
		} else {
			// The pitch and volume envelopes are always present and always come first, so the
			// stream must start with them in this order.
			se.pitchEnvelope = new Envelope();
			EnvelopeCodec.decode(se.pitchEnvelope, buffer);
			se.volumeEnvelope = new Envelope();
			EnvelopeCodec.decode(se.volumeEnvelope, buffer);
			// A nonzero flag byte announces the modulator pair. When the flag is zero, neither
			// envelope is assigned, so an earlier value stays in se.
			if (buffer.readUnsignedByte(-346779531) != 0) {
				buffer.position -= -1095856699;
				se.modulatorEnvelope = new Envelope();
				EnvelopeCodec.decode(se.modulatorEnvelope, buffer);
				se.modulatorPhaseEnvelope = new Envelope();
				EnvelopeCodec.decode(se.modulatorPhaseEnvelope, buffer);
			}
			if (buffer.readUnsignedByte(-346779531) != 0) {
				buffer.position -= -1095856699;
				se.tremoloEnvelope = new Envelope();
				EnvelopeCodec.decode(se.tremoloEnvelope, buffer);
				se.tremoloPhaseEnvelope = new Envelope();
				EnvelopeCodec.decode(se.tremoloPhaseEnvelope, buffer);
			}
			if (buffer.readUnsignedByte(-346779531) != 0) {
				buffer.position -= -1095856699;
				se.gateEnvelope = new Envelope();
				EnvelopeCodec.decode(se.gateEnvelope, buffer);
				se.gatePhaseEnvelope = new Envelope();
				EnvelopeCodec.decode(se.gatePhaseEnvelope, buffer);
			}
			// At most ten oscillators are read. A zero volume ends the list early and is consumed
			// as a two-byte value; when all ten are present, no terminator is read.
			for (int i = 0; i < 10; i++) {
				int volume = Buffer2.readUnsignedShort2(buffer, 10962);
				if (volume == 0) {
					break;
				}
				// Only the slots that are read get overwritten. Slots after the terminator keep
				// what they held, and a zero volume there is what rendering uses to skip an
				// oscillator.
				se.oscVolume[i] = volume;
				se.oscSemitones[i] = buffer.readSignedSmartChecked(-1228143983);
				se.oscDelayTimes[i] = Buffer2.readUnsignedShort2(buffer, 14555);
			}
			// Both echo values are unsigned shorts. Rendering applies the echo only when both are
			// positive.
			se.echoDelay = Buffer2.readUnsignedShort2(buffer, 15396);
			se.echoDecay = Buffer2.readUnsignedShort2(buffer, 29464);
			se.reverbDelay = buffer.readShort((byte) 16);
			se.reverbMix = buffer.readShort((byte) 16);
			// The filter is decoded last and fills the filterEnvelope passed to it, so the two
			// objects are created together here.
			se.filter = new Filter();
			se.filterEnvelope = new Envelope();
			se.filter.decode(buffer, se.filterEnvelope);
		}
	}

	public static void resetTiming(Unit unit) {
		if (unit == null) {
			unit.update();
		}
		// Assigns a fixed position to the unit's buffer, discarding whatever position it had
		// before.
		unit.buffer.position = 1095856699;
	}

	public static void setEnabled(Config config, boolean b) {
		if (config == null) {
			config.apply();
		}
		// The flag is stored before Threads.signal is called, so it is already in place when the
		// signal is issued.
		config.enabled = b;
		Threads.signal(1041414693);
	}

	/**
	 * Static render of soundEffect over the first sampleCount entries of the shared outputBuffer,
	 * which it returns. The array is reused, so the caller must copy the result before the next
	 * render. taper is passed straight to Filter.computeCoefficients.
	 */
	public static int[] generateSamplesFor(SoundEffect soundEffect,
			int sampleCount, int rate, int taper) {
		
		if (soundEffect == null) {
			soundEffect.applyWaveformCopy(sampleCount, sampleCount, sampleCount);
		}
		
		// Clearing is required because oscillators accumulate with += and the later stages rewrite
		// the buffer in place. Without it, samples from the previous render would leak in.
		ArrayUtil.clear(outputBuffer, 0, sampleCount);


		// With rate below 10, the result is sampleCount zeros, and no envelope is touched.
		if (rate < 10) {
			return outputBuffer;
		}

		
		// Every time-based setting is scaled by this ratio. For example, sampleCount 11025 and
		// rate 1000 give 11.025, so an oscillator delay of 100 becomes 1102 samples.
		double durationSeconds = sampleCount / (rate + 0.0);

		Envelope.reset(soundEffect.pitchEnvelope);
		Envelope.reset(soundEffect.volumeEnvelope);

		// phaseModulation is the modulator's phase accumulator; it starts at 0 on every render.
		int modulatorRate = 0;
		int modulatorRange = 0;
		int phaseModulation = 0;
		if (soundEffect.modulatorEnvelope != null) {
			Envelope.reset(soundEffect.modulatorEnvelope);
			Envelope.reset(soundEffect.modulatorPhaseEnvelope);
			
			// Example: a modulator envelope with start 100 and end 300 at ratio 11.025 gives a
			// rate of (200 * 32.768) / 11.025 ≈ 594 and a range of (100 * 32.768) / 11.025 ≈ 297.
			modulatorRate = (int) 
					((soundEffect.modulatorEnvelope.end - soundEffect.modulatorEnvelope.start) * 32.768
					/ durationSeconds);
			
			modulatorRange = (int) 
					((soundEffect.modulatorEnvelope.start) * 32.768
					/ durationSeconds);
		}

		int tremoloRate = 0;
		int tremoloRange = 0;
		int phaseTremolo = 0;
		// The tremolo uses the same scaling as the modulator, with its own accumulator
		// phaseTremolo.
		if (soundEffect.tremoloEnvelope != null) {
			Envelope.reset(soundEffect.tremoloEnvelope);
			Envelope.reset(soundEffect.tremoloPhaseEnvelope);
			tremoloRate = (int) ((soundEffect.tremoloEnvelope.end - soundEffect.tremoloEnvelope.start) * 32.768
					/ durationSeconds);
			tremoloRange = (int) 
					((soundEffect.tremoloEnvelope.start) * 32.768
					/ durationSeconds);
		}

		// This copy renders oscillators 0 to 4 only; generateSamples renders all OSCILLATORS.
		for (int i = 0; i < 5; i++) {
			// A zero volume marks an unused slot. The same test in the sample loop keeps unused
			// slots from contributing anything.
			if (soundEffect.oscVolume[i] != 0) {
				

				// The phase is reset for each render, so the same sound always starts at the same
				// point of its waveform.
				oscPhase[i] = 0;

				oscDelaySamples[i] = (int) (soundEffect.oscDelayTimes[i] * durationSeconds);
				// Volume is a percentage mapped to a 14-bit scale: 100 gives 16384, 50 gives 8192.
				oscAmplitude[i] = ((soundEffect.oscVolume[i] << 14) / 100);

				double modpitcAmplitude =
					(soundEffect.pitchEnvelope.end - soundEffect.pitchEnvelope.start)
					* 32.768;
				
				// The pitch span is multiplied by SEMITONE_RATIO raised to the oscillator's
				// semitones. With 120 semitones the step doubles, and with -120 it halves.
				oscPitchStep[i] 
					= (int) (modpitcAmplitude * Math.pow(SEMITONE_RATIO,
							soundEffect.oscSemitones[i]) / durationSeconds);
				// The base step depends only on the pitch envelope's start, so it is the same for
				// every oscillator, whatever its semitone offset.
				oscPitchBase[i] 
					= (int) ((soundEffect.pitchEnvelope.start) *
							32.768
							/ durationSeconds);
			}
		}

		// Each envelope is stepped exactly once per sample here, so by the end it has advanced
		// sampleCount times since its reset.
		for (int i = 0; i < sampleCount; i++) {
			
			int pitchMod = Envelope.step(soundEffect.pitchEnvelope,
					sampleCount);
			int volume = Envelope.step(soundEffect.volumeEnvelope,
					sampleCount);

			if (soundEffect.modulatorEnvelope != null) {

				int modulatorAmp = Envelope.step(
						soundEffect.modulatorEnvelope, sampleCount);
				int modulatorPhase = Envelope
						.step(soundEffect.modulatorPhaseEnvelope,
								sampleCount);

					// The modulator waveform is sampled at its current phase before the phase
					// advances. Half its value is added to the pitch input for every oscillator.
					pitchMod += (soundEffect.applyWaveform(
							phaseModulation,
							modulatorPhase,
							soundEffect.modulatorEnvelope.waveform) >> 1);
				
				// The accumulator advances by the envelope-scaled rate, shifted down 16 bits, plus
				// the constant range, so the modulator's speed follows modulatorAmp.
				phaseModulation += (modulatorAmp * modulatorRate >> 16)
						+ modulatorRange;
			}

			if (soundEffect.tremoloEnvelope != null) {
				int oscVolume = Envelope.step(
						soundEffect.tremoloEnvelope, sampleCount);
				int oscPhase = Envelope.step(
						soundEffect.tremoloPhaseEnvelope, sampleCount);
				// The gain is (wave / 2 + 32768) / 32768. A wave of 0 leaves the volume unchanged,
				// and a wave of 32768 scales it by 1.5.
				volume = volume
						* ((soundEffect.applyWaveform(phaseTremolo,
								oscPhase,
								soundEffect.tremoloEnvelope.waveform) >> 1)
								+ 32768) >> 15;
				phaseTremolo += (oscVolume * tremoloRate >> 16) + tremoloRange;
			}

			for (int j = 0; j < 5; j++) {
				if (soundEffect.oscVolume[j] != 0) {
					// An oscillator writes delaySamples positions later. Once i + delay reaches
					// sampleCount, it stops writing and its phase stops advancing.
					int delay = i + oscDelaySamples[j];
					if (delay < sampleCount) {
						outputBuffer[delay] += soundEffect
								.applyWaveform(
										oscPhase[j],
										(volume * oscAmplitude[j]) >> 15,
										soundEffect.pitchEnvelope.waveform);
						// The pitch input scales the per-oscillator step, shifted down 16 bits,
						// and the constant base is added. This makes the phase speed follow the
						// pitch envelope plus the modulator.
						oscPhase[j] += ((pitchMod * oscPitchStep[j]) >> 16)
								+ oscPitchBase[j];
					}
				}
			}

		}

		// The gate pass runs after synthesis and only zeroes samples, so it cannot add energy.
		if (soundEffect.gateEnvelope != null) {
			Envelope.reset(soundEffect.gateEnvelope);
			Envelope.reset(soundEffect.gatePhaseEnvelope);
			int period = 0;
			int duration = 0;
			boolean on = true;

			for (int i = 0; i < sampleCount; i++) {
				int gateFreq = Envelope.step(soundEffect.gateEnvelope,
						sampleCount);
				int gateDepth = Envelope.step(
						soundEffect.gatePhaseEnvelope, sampleCount);

				// While on, the period is interpolated between the gate envelope's start and end
				// by gateFreq out of 256; while off, it uses gateDepth instead. For example, start
				// 0, end 1024 and gateFreq 128 give 512.
				if (on) {
					period = soundEffect.gateEnvelope.start
							+ ((((soundEffect.gateEnvelope.end - soundEffect.gateEnvelope.start)
									* gateFreq) >> 8));
				} else {
					period = soundEffect.gateEnvelope.start
							+ (((soundEffect.gateEnvelope.end - soundEffect.gateEnvelope.start)
									* gateDepth) >> 8);
				}

				// The counter grows by 256 per sample, so a period of 512 flips the state every
				// two samples.
				duration += 256;
				if (duration >= period) {
					duration = 0;
					on = !on;
				}

				// The gate starts on. With a period of 0, the state flips off at sample 0 and on
				// at sample 1, so every odd sample is muted.
				if (on) {
					outputBuffer[i] = 0;
				}
			}
		}
		
		// Both echo values must be positive; the constructor's echoDelay of 0 keeps the echo off
		// until a decode supplies a delay.
		if (soundEffect.echoDelay > 0 && soundEffect.echoDecay > 0) {
			int delayLength = (int) (soundEffect.echoDelay * durationSeconds);

			for (int i = delayLength; i < sampleCount; i++) {
				// The loop runs forward in place, so each echo is fed by samples that already
				// carry echo. With decay 50, a 1000 at index 0 adds 500 at the delay and 250 at
				// twice the delay.
				outputBuffer[i] += (outputBuffer[i - delayLength] * soundEffect.echoDecay) / 100;
			}

		}
		

		// The filter runs only when at least one side has coefficient pairs. Filter.gain and
		// Filter.coefficients are static and rewritten by computeCoefficients.
		if (soundEffect.filter.pairCounts[0] > 0
				|| soundEffect.filter.pairCounts[1] > 0) {

			Envelope.reset(soundEffect.filterEnvelope);
			// Counting this call, one step per output sample gives sampleCount + 1 steps of the
			// filter envelope in total, which matches the length passed to step.
			int filterFrequency = Envelope.step(soundEffect.filterEnvelope,
					sampleCount + 1);

			// The returned counts are the feedforward (0) and feedback (1) tap counts for the
			// current envelope value. Either may change when coefficients are recomputed.
			int numPairs0 = soundEffect.filter.computeCoefficients(0,
					(float) filterFrequency / 65536.0F, taper);
			int numPairs1 = soundEffect.filter.computeCoefficients(1,
					(float) filterFrequency / 65536.0F, taper);

			// If the buffer is shorter than both tap counts together, the filter is skipped and
			// the samples pass through unchanged.
			if (sampleCount >= numPairs0 + numPairs1) {
				int i = 0;
				// The start-up phase covers the first numPairs1 outputs, or fewer when the buffer
				// is short. During it there are fewer earlier outputs than feedback taps.
				int pairCount = numPairs1;
				if (pairCount > sampleCount - numPairs0) {
					pairCount = sampleCount - numPairs0;
				}

				for (; i < pairCount; i++) {
					// The filter works in place. Output i reads inputs at i through i + numPairs0,
					// which have not been overwritten yet, and feedback reads outputs before i,
					// which already have been. The result is therefore shifted numPairs0 samples
					// earlier.
					int output = (int) ((long) outputBuffer[i
							+ numPairs0] * Filter.gain >> 16);

					int j;
					for (j = 0; j < numPairs0; j++) {
						output += (int) ((long) outputBuffer[i
								+ numPairs0 - 1 - j] * Filter.coefficients[0][j] >> 16);
					}

					// Feedback is limited to the i outputs that exist so far.
					for (j = 0; j < i; j++) {
						output -= (int) ((long) outputBuffer[i
								- 1 - j] * Filter.coefficients[1][j] >> 16);
					}

					outputBuffer[i] = output;
					// The envelope advances every sample, but its value is only used when
					// coefficients are recomputed at a block boundary.
					filterFrequency = Envelope.step(soundEffect.filterEnvelope,
							sampleCount + 1);
				}

				// After start-up, coefficients are recomputed every 128 output samples, so the
				// cutoff follows the filter envelope in steps of 128.
				int end = 128;
				int j;
				while (true) {
					// The cap keeps i + numPairs0 inside the written samples, so the gain term
					// never reads past the end.
					if (end > sampleCount - numPairs0) {
						end = sampleCount - numPairs0;
					}

					for (; i < end; i++) {
						int sum = (int) ((long) outputBuffer[i
								+ numPairs0] * Filter.gain >> 16);

						int k;
						for (k = 0; k < numPairs0; k++) {
							sum += (int) ((long) outputBuffer[i
									+ numPairs0 - 1 - k] * Filter.coefficients[0][k] >> 16);
						}

						// From here on, the full set of numPairs1 feedback taps is used.
						for (k = 0; k < numPairs1; k++) {
							sum -= (int) ((long) outputBuffer[i
									- 1 - k] * Filter.coefficients[1][k] >> 16);
						}

						outputBuffer[i] = sum;
						filterFrequency = Envelope.step(soundEffect.filterEnvelope,
								sampleCount + 1);
					}

					// Once fewer than numPairs0 inputs remain ahead, the tail uses the current
					// coefficients for every remaining sample and then leaves the loop.
					if (i >= sampleCount - numPairs0) {
						for (; i < sampleCount; i++) {
							int output = 0;

							// Starting j at i + numPairs0 - sampleCount drops the taps that would
							// read past the last sample. The gain term is left out for the same
							// reason.
							for (j = i + numPairs0 - sampleCount; j < numPairs0; j++) {
								output += (int) ((long) outputBuffer[i
										+ numPairs0 - 1 - j]
										* Filter.coefficients[0][j] >> 16);
							}

							for (j = 0; j < numPairs1; j++) {
								output -= (int) ((long) outputBuffer[i
										- 1 - j] * Filter.coefficients[1][j] >> 16);
							}

							outputBuffer[i] = output;
							Envelope.step(soundEffect.filterEnvelope, sampleCount + 1);
						}
						break;
					}

					// The counts for the next block come from the latest envelope value, and the
					// cap test at the top of the loop uses the new numPairs0.
					numPairs0 = soundEffect.filter.computeCoefficients(0,
							(float) filterFrequency / 65536.0F, taper);
					numPairs1 = soundEffect.filter.computeCoefficients(1,
							(float) filterFrequency / 65536.0F, taper);

					end += 128;
				}
			}
		}

		// Echo and filtering can push sums beyond 16 bits, so every sample is saturated to
		// -32768..32767 rather than wrapped.
		for (int i = 0; i < sampleCount; i++) {
			if (outputBuffer[i] < -32768) {
				outputBuffer[i] = -32768;
			}

			if (outputBuffer[i] > 32767) {
				outputBuffer[i] = 32767;
			}
		}

		return outputBuffer;
	}

	// COMMON METHODS

	/**
	 * Reads a stream that represents sound settings.
	 * A sound consists of pitch and volume envelopes, optional
	 * envelope pairs for the modulator, tremolo and gate,
	 * oscillators, an echo and a filter.
	 * 
	 * @param b - source data 
	 */
	final void readSettingsA(Buffer2 b) {

		// Optional envelopes whose flag is zero, and oscillator slots after the terminator, keep
		// their earlier values, so a reused instance can carry settings from a previous decode.
		pitchEnvelope = new Envelope();
		EnvelopeCodec.decode(pitchEnvelope, b);
		volumeEnvelope = new Envelope();
		EnvelopeCodec.decode(volumeEnvelope, b);
		// Each optional pair is announced by a flag byte. The pairs always come in this order:
		// modulator, tremolo, gate.
		if (b.readUnsignedByte(-346779531) != 0) {
			b.position -= -1095856699;
			modulatorEnvelope = new Envelope();
			EnvelopeCodec.decode(modulatorEnvelope, b);
			modulatorPhaseEnvelope = new Envelope();
			EnvelopeCodec.decode(modulatorPhaseEnvelope, b);
		}
		if (b.readUnsignedByte(-346779531) != 0) {
			b.position -= -1095856699;
			tremoloEnvelope = new Envelope();
			EnvelopeCodec.decode(tremoloEnvelope, b);
			tremoloPhaseEnvelope = new Envelope();
			EnvelopeCodec.decode(tremoloPhaseEnvelope, b);
		}
		if (b.readUnsignedByte(-346779531) != 0) {
			b.position -= -1095856699;
			gateEnvelope = new Envelope();
			EnvelopeCodec.decode(gateEnvelope, b);
			gatePhaseEnvelope = new Envelope();
			EnvelopeCodec.decode(gatePhaseEnvelope, b);
		}
		// Reads at most ten oscillator records, each a volume, a signed semitone offset and a
		// delay. A zero volume ends the list.
		for (int i = 0; i < 10; i++) {
			int volume = Buffer2.readUnsignedShort2(b, 1175);
			if (volume == 0) {
				break;
			}
			oscVolume[i] = volume;
			oscSemitones[i] = b.readSignedSmartChecked(-887396761);
			oscDelayTimes[i] = Buffer2.readUnsignedShort2(b, 22312);
		}

		echoDelay = Buffer2.readUnsignedShort2(b, 12510);
		echoDecay = Buffer2.readUnsignedShort2(b, 30094);
		reverbDelay = b.readShort((byte) 16);
		reverbMix = b.readShort((byte) 16);
		// A fresh Filter and filterEnvelope are created on every decode and then filled from the
		// stream.
		filter = new Filter();
		filterEnvelope = new Envelope();
		filter.decode(b, filterEnvelope);
	}

	// same as readSettingsA
	final void readSettingsB(Buffer2 b) {
			// Byte for byte this is the same read order as the others, so any change to the layout
			// has to be made in every reader and in the static decode.
			pitchEnvelope = new Envelope();
			EnvelopeCodec.decode(pitchEnvelope, b);
			volumeEnvelope = new Envelope();
			EnvelopeCodec.decode(volumeEnvelope, b);
			if (b.readUnsignedByte(-346779531) != 0) {
				b.position -= -1095856699;
				modulatorEnvelope = new Envelope();
				EnvelopeCodec.decode(modulatorEnvelope, b);
				modulatorPhaseEnvelope = new Envelope();
				EnvelopeCodec.decode(modulatorPhaseEnvelope, b);
			}
			if (b.readUnsignedByte(-346779531) != 0) {
				b.position -= -1095856699;
				tremoloEnvelope = new Envelope();
				EnvelopeCodec.decode(tremoloEnvelope, b);
				tremoloPhaseEnvelope = new Envelope();
				EnvelopeCodec.decode(tremoloPhaseEnvelope, b);
			}
			if (b.readUnsignedByte(-346779531) != 0) {
				b.position -= -1095856699;
				gateEnvelope = new Envelope();
				EnvelopeCodec.decode(gateEnvelope, b);
				gatePhaseEnvelope = new Envelope();
				EnvelopeCodec.decode(gatePhaseEnvelope, b);
			}
			// A zero volume ends the list here too, so slots past it keep their earlier values.
			for (int i = 0; i < 10; i++) {
				int volume = Buffer2.readUnsignedShort2(b, 16261);
				if (volume == 0) {
					break;
				}
				oscVolume[i] = volume;
				oscSemitones[i] = b.readSignedSmartChecked(-1416069025);
				oscDelayTimes[i] = Buffer2.readUnsignedShort2(b, 13141);
			}
			echoDelay = Buffer2.readUnsignedShort2(b, 8799);
			echoDecay = Buffer2.readUnsignedShort2(b, 4373);
			reverbDelay = b.readShort((byte) 16);
			reverbMix = b.readShort((byte) 16);
			filter = new Filter();
			filterEnvelope = new Envelope();
			filter.decode(b, filterEnvelope);
	}
	
	// same as before
	final void readSettingsC(Buffer2 b) {
		// Any reader produces the same field values from the same bytes.
		pitchEnvelope = new Envelope();
		EnvelopeCodec.decode(pitchEnvelope, b);
		volumeEnvelope = new Envelope();
		EnvelopeCodec.decode(volumeEnvelope, b);
		if (b.readUnsignedByte(-346779531) != 0) {
			b.position -= -1095856699;
			modulatorEnvelope = new Envelope();
			EnvelopeCodec.decode(modulatorEnvelope, b);
			modulatorPhaseEnvelope = new Envelope();
			EnvelopeCodec.decode(modulatorPhaseEnvelope, b);
		}
		if (b.readUnsignedByte(-346779531) != 0) {
			b.position -= -1095856699;
			tremoloEnvelope = new Envelope();
			EnvelopeCodec.decode(tremoloEnvelope, b);
			tremoloPhaseEnvelope = new Envelope();
			EnvelopeCodec.decode(tremoloPhaseEnvelope, b);
		}
		if (b.readUnsignedByte(-346779531) != 0) {
			b.position -= -1095856699;
			gateEnvelope = new Envelope();
			EnvelopeCodec.decode(gateEnvelope, b);
			gatePhaseEnvelope = new Envelope();
			EnvelopeCodec.decode(gatePhaseEnvelope, b);
		}
		// The oscillator list is read exactly as in the other readers.
		for (int i = 0; i < 10; i++) {
			int volume = Buffer2.readUnsignedShort2(b, 1714);
			if (volume == 0) {
				break;
			}
			oscVolume[i] = volume;
			oscSemitones[i] = b.readSignedSmartChecked(-205172680);
			oscDelayTimes[i] = Buffer2.readUnsignedShort2(b, 29225);
		}
		echoDelay = Buffer2.readUnsignedShort2(b, 11147);
		echoDecay = Buffer2.readUnsignedShort2(b, 7805);
		reverbDelay = b.readShort((byte) 16);
		reverbMix = b.readShort((byte) 16);
		filter = new Filter();
		filterEnvelope = new Envelope();
		filter.decode(b, filterEnvelope);
	}
	
	/**
	 * This is also the reader the static decode names in its null branch.
	 */
	final void readSettingsD(Buffer2 b) {
		pitchEnvelope = new Envelope();
		EnvelopeCodec.decode(pitchEnvelope, b);
		volumeEnvelope = new Envelope();
		EnvelopeCodec.decode(volumeEnvelope, b);
		if (b.readUnsignedByte(-346779531) != 0) {
			b.position -= -1095856699;
			modulatorEnvelope = new Envelope();
			EnvelopeCodec.decode(modulatorEnvelope, b);
			modulatorPhaseEnvelope = new Envelope();
			EnvelopeCodec.decode(modulatorPhaseEnvelope, b);
		}
		if (b.readUnsignedByte(-346779531) != 0) {
			b.position -= -1095856699;
			tremoloEnvelope = new Envelope();
			EnvelopeCodec.decode(tremoloEnvelope, b);
			tremoloPhaseEnvelope = new Envelope();
			EnvelopeCodec.decode(tremoloPhaseEnvelope, b);
		}
		if (b.readUnsignedByte(-346779531) != 0) {
			b.position -= -1095856699;
			gateEnvelope = new Envelope();
			EnvelopeCodec.decode(gateEnvelope, b);
			gatePhaseEnvelope = new Envelope();
			EnvelopeCodec.decode(gatePhaseEnvelope, b);
		}
		// The loop is bounded at ten records with a zero-volume terminator, as in the other
		// readers.
		for (int i = 0; i < 10; i++) {
			int volume = Buffer2.readUnsignedShort2(b, 11288);
			if (volume == 0) {
				break;
			}
			oscVolume[i] = volume;
			oscSemitones[i] = b.readSignedSmartChecked(-1066364384);
			oscDelayTimes[i] = Buffer2.readUnsignedShort2(b, 16178);
		}
		echoDelay = Buffer2.readUnsignedShort2(b, 31688);
		echoDecay = Buffer2.readUnsignedShort2(b, 19126);
		reverbDelay = b.readShort((byte) 16);
		reverbMix = b.readShort((byte) 16);
		filter = new Filter();
		filterEnvelope = new Envelope();
		filter.decode(b, filterEnvelope);
	}
	 /**
	  * Gives the same result as applyWaveform for every input, including the 0 result for unknown
	  * types.
	  */
	 final int applyWaveformLegacy(int i, int i1, int i2) {
	        if (i2 == 1) {
	            if ((i & 0x7fff) < 16384)
	                return i1;
	            else
	                return -i1;
	        }
	        if (i2 == 2)
	            return sineTable[i & 0x7fff] * i1 >> 14;
	        if (i2 == 3)
	            return ((i & 0x7fff) * i1 >> 14) - i1;
	        if (i2 == 4)
	            return noiseTable[i / 2607 & 0x7fff] * i1;
	        else
	            return 0;
	    }

	/**
	 * Maps a phase and amplitude to one sample of the chosen waveform. Only the low 15 bits of the
	 * phase count, so one cycle is 32768 phase units and int overflow of the accumulators is
	 * harmless for the square, sine and sawtooth cases.
	 */
	final int applyWaveform(int phase,
									int amplitude,
									int waveType) {

		// SAWTOOTH_N1_1 holds 1, the square wave: +amplitude for the first half of the cycle
		// (phase below 16384) and -amplitude for the second.
		if (waveType == SAWTOOTH_N1_1) { // Square Wave
			if ((phase & 32767) < 16384) {
				return amplitude;
			}

			return -amplitude;
		}
		if (waveType == 2) { // SINE WAVE
			// Table entries peak at 16384, so the shift by 14 scales the result to at most
			// ±amplitude.
			return (sineTable[phase & 32767] * amplitude) >> 14;
		}

		if (waveType == 3) { // Sawtooth wave
			// This rises linearly from -amplitude at phase 0. For amplitude 100, phase 16384 gives
			// 100 - 100 = 0, and phase 32767 gives 99.
			return (((phase & 32767) * amplitude) >> 14) - amplitude;
		}

		if (waveType == 4) { // Noise
			// Each noise value is held for 2607 phase units, and each table entry is ±1, so the
			// result is ±amplitude.
			return noiseTable[phase / 2607 & 32767] * amplitude;
		}

		// Any other type, including 0, yields silence.
		return 0;
	}
	
	// same as before
	final int applyWaveformCopy(int i, int i1, int i2) {
        // Returns the same values as applyWaveform for every combination of arguments.
        if (i2 == 1) {
            if ((i & 0x7fff) < 16384)
                return i1;
            else
                return -i1;
        }
        if (i2 == 2)
            return sineTable[i & 0x7fff] * i1 >> 14;
        if (i2 == 3)
            return ((i & 0x7fff) * i1 >> 14) - i1;
        if (i2 == 4)
            return noiseTable[i / 2607 & 0x7fff] * i1;
        else
            return 0;
    }


	 /**
	  * Instance render with the same staged pipeline as generateSamplesFor. filterOrder goes to
	  * computeCoefficients, and the result is the shared outputBuffer.
	  */
	 final int[] generateSamples(int sampleCount, int rate, int filterOrder) {
	        // Cleared before summing because every oscillator adds into the buffer.
	        ArrayUtil.clear(outputBuffer, 0, sampleCount);
	        if (rate < 10)
	            return outputBuffer;
	        double sampleToSecondsRatio = ((double) sampleCount) / (rate + 0.0);
	        Envelope.reset(pitchEnvelope);
	        Envelope.reset(volumeEnvelope);
	        int modulationGainSensitivity = 0;
	        int modulationGainBase = 0;
	        int modulationOscillator = 0;
	        if (modulatorEnvelope != null) {
	            Envelope.reset(modulatorEnvelope);
	            Envelope.reset(modulatorPhaseEnvelope);
	            int amplitude = modulatorEnvelope.end - modulatorEnvelope.start;
	            modulationGainSensitivity = (int) ((double) amplitude * 32.768D / sampleToSecondsRatio);
	            modulationGainBase = (int) ((double) modulatorEnvelope.start * 32.768D / sampleToSecondsRatio);
	        }
	        int tremoloSensitivity = 0;
	        int tremorBias = 0;
	        int tremoloOscillator = 0;
	        if (tremoloEnvelope != null) {
	            Envelope.reset(tremoloEnvelope);
	            Envelope.reset(tremoloPhaseEnvelope);
	            tremoloSensitivity = (int) (((double) (tremoloEnvelope.end - tremoloEnvelope.start) * 32.768D) / sampleToSecondsRatio);
	            tremorBias = (int) ((double) (tremoloEnvelope.start) * 32.768D / sampleToSecondsRatio);
	        }

	        // All OSCILLATORS slots are prepared, but only those with a nonzero volume get fresh
	        // state; the others keep stale values that the sample loop never reads.
	        for (int oscillator = 0; oscillator < OSCILLATORS; oscillator++)
	            if (oscVolume[oscillator] != 0) {
	                oscPhase[oscillator] = 0;
	                oscDelaySamples[oscillator] = (int) ((double) oscDelayTimes[oscillator] * sampleToSecondsRatio);
	                oscAmplitude[oscillator] = (oscVolume[oscillator] << 14) / 100;
	                oscPitchStep[oscillator] = (int) ((((double) (pitchEnvelope.end - pitchEnvelope.start) * 32.768D)
	                        * Math.pow(SEMITONE_RATIO, (double) oscSemitones[oscillator])) / sampleToSecondsRatio);
	                oscPitchBase[oscillator] = (int) ((double) pitchEnvelope.start * 32.768D / sampleToSecondsRatio);
	            }

	        for (int i5 = 0; i5 < sampleCount; i5++) {
	        	
	            int pitchDelta = Envelope.step(pitchEnvelope, sampleCount);
	            int volumeDelta = Envelope.step(volumeEnvelope, sampleCount);
	            if (modulatorEnvelope != null) {
	                int j6 = Envelope.step(modulatorEnvelope, sampleCount);
	                int waveformPhase = Envelope.step(modulatorPhaseEnvelope,
	                        sampleCount);
	                // The modulator is sampled before its accumulator advances. Half of it is
	                // added to pitchDelta.
	                int oscillation = applyWaveform(modulationOscillator,
	                        waveformPhase, modulatorEnvelope.waveform) >> 1;
	                modulationOscillator += (j6 * modulationGainSensitivity >> 16) + modulationGainBase;
	                pitchDelta += oscillation;
	            }
	            if (tremoloEnvelope != null) {
	                int tremorWaveform = Envelope.step(tremoloEnvelope, sampleCount);
	                int tremorWaveformPhase = Envelope.step(tremoloPhaseEnvelope, sampleCount);
	                int j8 = applyWaveform(tremoloOscillator,
	                        tremorWaveformPhase, tremoloEnvelope.waveform) >> 1;
	                tremoloOscillator += (tremorWaveform * tremoloSensitivity >> 16) + tremorBias;
	                // The tremolo gain is (j8 + 32768) / 32768, where j8 is already halved, so
	                // volumeDelta is unchanged when j8 is 0.
	                volumeDelta = volumeDelta * (j8 + 32768) >> 15;
	            }
	            for (int oscillator = 0; oscillator < OSCILLATORS; oscillator++)
	                if (oscVolume[oscillator] != 0) {
	                    // Delayed oscillators write later in the buffer and stop advancing once
	                    // they would write past sampleCount.
	                    int startingPosition = i5 + oscDelaySamples[oscillator];
	                    if (startingPosition < sampleCount) {
	                        outputBuffer[startingPosition] += applyWaveform(oscPhase[oscillator], (volumeDelta * oscAmplitude[oscillator]) >> 15, pitchEnvelope.waveform);
	                        oscPhase[oscillator] += ((pitchDelta * oscPitchStep[oscillator]) >> 16) + oscPitchBase[oscillator];
	                    }
	                }
	        }

	        if (gateEnvelope != null) {
	            Envelope.reset(gateEnvelope);
	            Envelope.reset(this.gatePhaseEnvelope);
	            int gatingFrequency = 0;
	            int j3 = 0;
	            // state 1 means muting. The gate starts muting, as in generateSamplesFor.
	            int state = 1;
	            for (int l6 = 0; l6 < sampleCount; l6++) {
	                int gatingFrequencyDelta = Envelope.step(gateEnvelope, sampleCount);
	                int gatingFrequencyValue = Envelope.step(this.gatePhaseEnvelope, sampleCount);
	                int k8;
					if (state != 0) {
	                    
	                	k8 = gateEnvelope.start
	                			+ ((gateEnvelope.end - gateEnvelope.start) * gatingFrequencyDelta >> 8);
	                } else {
	                    
	                	k8 = gateEnvelope.start
	                			+ ((gateEnvelope.end - gateEnvelope.start) * gatingFrequencyValue >> 8);
	                }
	                j3 += 256;
	                if (j3 >= k8) {
	                    j3 = 0;
	                    // Each time the 256-per-sample counter reaches the current period, the
	                    // muting state flips.
	                    state = state == 0 ? 1 : 0;
	                }
	                if (state != 0) {
	                    outputBuffer[l6] = 0;
	                }
	            }

	        }
	        // An in-place forward pass, so later echoes build on earlier ones.
	        if (echoDelay > 0 && echoDecay > 0) {
	            int positionDelta = (int) ((double) echoDelay * sampleToSecondsRatio);
	            for (int position = positionDelta; position < sampleCount; position++) {
	                outputBuffer[position] += (outputBuffer[position - positionDelta] * echoDecay) / 100;
	            }
	        }
	        // The filter envelope is stepped once here and once per output sample, giving
	        // sampleCount + 1 steps.
	        if (filter.pairCounts[0] > 0 || filter.pairCounts[1] > 0) {
	            Envelope.reset(filterEnvelope);
	            int filterAmount = Envelope.step(filterEnvelope, sampleCount + 1);
	            int j1 = filter.computeCoefficients(0, (float) filterAmount / 65536F,
	                    filterOrder);
	            int k1 = filter.computeCoefficients(1, (float) filterAmount / 65536F,
	                    filterOrder);
	            if (sampleCount >= j1 + k1) {
	                int l1 = 0;
	                int i2 = k1;
	                if (i2 > sampleCount - j1)
	                    i2 = sampleCount - j1;
	                // Start-up outputs: feedforward from the raw samples ahead, feedback from only
	                // the l1 outputs already written.
	                for (; l1 < i2; l1++) {
	                    int j2 = (int) (((long) outputBuffer[l1 + j1] * Filter.gain) >> 16);
	                    for (int k2 = 0; k2 < j1; k2++)
	                        j2 += (int) (((long) outputBuffer[(l1 + j1) - 1 - k2] * Filter.coefficients[0][k2]) >> 16);

	                    for (int l2 = 0; l2 < l1; l2++)
	                        j2 -= (int) (((long) outputBuffer[(l1 - 1) - l2] * Filter.coefficients[1][l2]) >> 16);

	                    outputBuffer[l1] = j2;
	                    filterAmount = Envelope.step(filterEnvelope, sampleCount + 1);
	                }

	                // Coefficients are recomputed every 128 output samples, and the end is capped
	                // so l1 + j1 stays in range.
	                for (int i3 = 128;;) {
	                    if (i3 > sampleCount - j1)
	                        i3 = sampleCount - j1;
	                    for (; l1 < i3; l1++) {
	                        int l3 = (int) (((long) outputBuffer[l1 + j1] * Filter.gain) >> 16);
	                        for (int i5 = 0; i5 < j1; i5++)
	                            l3 += (int) (((long) outputBuffer[(l1 + j1) - 1 - i5] * Filter.coefficients[0][i5]) >> 16);

	                        for (int j5 = 0; j5 < k1; j5++)
	                            l3 -= (int) (((long) outputBuffer[(l1 - 1) - j5] * Filter.coefficients[1][j5]) >> 16);

	                        outputBuffer[l1] = l3;
	                        filterAmount = Envelope.step(filterEnvelope, sampleCount + 1);
	                    }

	                    // The block loop ends once fewer than j1 raw inputs remain ahead; the tail
	                    // loop below finishes the buffer.
	                    if (l1 >= sampleCount - j1)
	                        break;
	                    j1 = filter.computeCoefficients(0, (float) filterAmount / 65536F,
	                            filterOrder);
	                    k1 = filter.computeCoefficients(1, (float) filterAmount / 65536F,
	                            filterOrder);
	                    i3 += 128;
	                }
	                for (; l1 < sampleCount; l1++) {
	                    int k3 = 0;
	                    // The taps that would read beyond the last sample are skipped, and the
	                    // gain term is omitted.
	                    for (int j4 = (l1 + j1) - sampleCount; j4 < j1; j4++)
	                        k3 += (int) (((long) outputBuffer[(l1 + j1) - 1 - j4] * Filter.coefficients[0][j4]) >> 16);

	                    for (int k4 = 0; k4 < k1; k4++)
	                        k3 -= (int) (((long) outputBuffer[(l1 - 1) - k4] * Filter.coefficients[1][k4]) >> 16);

	                    outputBuffer[l1] = k3;
	                    filterAmount = Envelope.step(filterEnvelope, sampleCount + 1);
	                }
	            }
	        }
	        // Saturates to the 16-bit range after all stages.
	        for (int i6 = 0; i6 < sampleCount; i6++) {
	            if (outputBuffer[i6] < -32768)
	                outputBuffer[i6] = -32768;
	            if (outputBuffer[i6] > 32767)
	                outputBuffer[i6] = 32767;
	        }

	        return outputBuffer;
	    }

	 
	 /**
	  * Instance render that sums oscillators 0 to 4. The pipeline and filterOrder handling
	  * otherwise match generateSamples.
	  */
	 final int[] renderSamples(int sampleCount, int rate, int filterOrder) {

	        ArrayUtil.clear(outputBuffer, 0, sampleCount);
	        if (rate < 10)
	            return outputBuffer;
	        double sampleToSecondsRatio = ((double) sampleCount) / (rate + 0.0);
	        Envelope.reset(pitchEnvelope);
	        Envelope.reset(volumeEnvelope);
	        int modulationGainSensitivity = 0;
	        int modulationGainBase = 0;
	        int modulationOscillator = 0;
	        if (modulatorEnvelope != null) {
	            Envelope.reset(modulatorEnvelope);
	            Envelope.reset(modulatorPhaseEnvelope);
	            int amplitude = modulatorEnvelope.end - modulatorEnvelope.start;
	            modulationGainSensitivity = (int) ((double) amplitude * 32.768D / sampleToSecondsRatio);
	            modulationGainBase = (int) ((double) modulatorEnvelope.start * 32.768D / sampleToSecondsRatio);
	        }
	        int tremoloSensitivity = 0;
	        int tremorBias = 0;
	        int tremoloOscillator = 0;
	        if (tremoloEnvelope != null) {
	            Envelope.reset(tremoloEnvelope);
	            Envelope.reset(tremoloPhaseEnvelope);
	            tremoloSensitivity = (int) (((double) (tremoloEnvelope.end - tremoloEnvelope.start) * 32.768D) / sampleToSecondsRatio);
	            tremorBias = (int) ((double) (tremoloEnvelope.start) * 32.768D / sampleToSecondsRatio);
	        }

	        // Slots 5 to 9 are never prepared or summed here, even when decode filled them.
	        for (int oscillator = 0; oscillator < 5; oscillator++)
	            if (oscVolume[oscillator] != 0) {
	                oscPhase[oscillator] = 0;
	                oscDelaySamples[oscillator] = (int) ((double) oscDelayTimes[oscillator] * sampleToSecondsRatio);
	                oscAmplitude[oscillator] = (oscVolume[oscillator] << 14) / 100;
	                oscPitchStep[oscillator] = (int) ((((double) (pitchEnvelope.end - pitchEnvelope.start) * 32.768D) * Math.pow(SEMITONE_RATIO, (double) oscSemitones[oscillator]))
	                        / sampleToSecondsRatio);
	                oscPitchBase[oscillator] = (int) ((double) pitchEnvelope.start * 32.768D / sampleToSecondsRatio);
	            }

	        for (int i5 = 0; i5 < sampleCount; i5++) {
	            int pitchDelta = Envelope.step(pitchEnvelope, sampleCount);
	            int volumeDelta = Envelope.step(volumeEnvelope, sampleCount);
	            if (modulatorEnvelope != null) {
	                int j6 = Envelope.step(modulatorEnvelope, sampleCount);
	                int k7 = Envelope.step(modulatorPhaseEnvelope, sampleCount);
	                int oscillation = applyWaveform(modulationOscillator, k7,
	                        modulatorEnvelope.waveform) >> 1;
	                modulationOscillator += (j6 * modulationGainSensitivity >> 16) + modulationGainBase;
	                pitchDelta += oscillation;
	            }
	            if (tremoloEnvelope != null) {
	                int tremorWaveform = Envelope.step(tremoloEnvelope, sampleCount);
	                int l7 = Envelope.step(tremoloPhaseEnvelope, sampleCount);
	                int j8 = applyWaveform(tremoloOscillator, l7,
	                        tremoloEnvelope.waveform) >> 1;
	                tremoloOscillator += (tremorWaveform * tremoloSensitivity >> 16) + tremorBias;
	                // Tremolo scaling, worked: j8 = 16384 makes the gain 49152 / 32768, so the
	                // volume rises by half.
	                volumeDelta = volumeDelta * (j8 + 32768) >> 15;
	            }
	            for (int oscillator = 0; oscillator < 5; oscillator++)
	                if (oscVolume[oscillator] != 0) {
	                    int startingPosition = i5 + oscDelaySamples[oscillator];
	                    if (startingPosition < sampleCount) {
	                        outputBuffer[startingPosition] += applyWaveform(oscPhase[oscillator],
	                                (volumeDelta * oscAmplitude[oscillator]) >> 15,
	                                pitchEnvelope.waveform);
	                        oscPhase[oscillator] += ((pitchDelta * oscPitchStep[oscillator]) >> 16) + oscPitchBase[oscillator];
	                    }
	                }

	        }

	        if (gateEnvelope != null) {
	            Envelope.reset(gateEnvelope);
	            Envelope.reset(this.gatePhaseEnvelope);
	            int gatingFrequency = 0;
	            int j3 = 0;
	            // As in the other renders, the gate starts in the muting state.
	            int state = 1;
	            for (int l6 = 0; l6 < sampleCount; l6++) {
	                int gatingFrequencyDelta = Envelope.step(gateEnvelope, sampleCount);
	                int gatingFrequencyValue = Envelope.step(this.gatePhaseEnvelope, sampleCount);
	                int k8;
					if (state != 0)
	                    k8 = gateEnvelope.start
	                            + ((gateEnvelope.end - gateEnvelope.start)
	                                    * gatingFrequencyDelta >> 8);
	                else
	                    k8 = gateEnvelope.start
	                            + ((gateEnvelope.end - gateEnvelope.start)
	                                    * gatingFrequencyValue >> 8);
	                j3 += 256;
	                if (j3 >= k8) {
	                    j3 = 0;
	                    state = state == 0 ? 1 : 0;
	                }
	                if (state != 0)
	                    outputBuffer[l6] = 0;
	            }

	        }
	        if (echoDelay > 0 && echoDecay > 0) {
	            int positionDelta = (int) ((double) echoDelay * sampleToSecondsRatio);
	            for (int position = positionDelta; position < sampleCount; position++) {
	                outputBuffer[position] += (outputBuffer[position - positionDelta] * echoDecay) / 100;
	            }
	        }
	        if (filter.pairCounts[0] > 0 || filter.pairCounts[1] > 0) {
	            Envelope.reset(filterEnvelope);
	            int filterAmount = Envelope.step(filterEnvelope, sampleCount + 1);
	            int j1 = filter.computeCoefficients(0, (float) filterAmount / 65536F,
	                    filterOrder);
	            int k1 = filter.computeCoefficients(1, (float) filterAmount / 65536F,
	                    filterOrder);
	            // Buffers shorter than both tap counts together skip the filter entirely.
	            if (sampleCount >= j1 + k1) {
	                int l1 = 0;
	                int i2 = k1;
	                if (i2 > sampleCount - j1)
	                    i2 = sampleCount - j1;
	                for (; l1 < i2; l1++) {
	                    int j2 = (int) (((long) outputBuffer[l1 + j1] * Filter.gain) >> 16);
	                    for (int k2 = 0; k2 < j1; k2++)
	                        j2 += (int) (((long) outputBuffer[(l1 + j1) - 1 - k2] * Filter.coefficients[0][k2]) >> 16);

	                    for (int l2 = 0; l2 < l1; l2++)
	                        j2 -= (int) (((long) outputBuffer[(l1 - 1) - l2] * Filter.coefficients[1][l2]) >> 16);

	                    outputBuffer[l1] = j2;
	                    filterAmount = Envelope.step(filterEnvelope, sampleCount + 1);
	                }
	                // This is the block loop with 128-sample coefficient refresh; its break leads
	                // into the tail loop below.
	                for (int i3 = 128;;) {
	                    if (i3 > sampleCount - j1)
	                        i3 = sampleCount - j1;
	                    for (; l1 < i3; l1++) {
	                        int l3 = (int) (((long) outputBuffer[l1 + j1] * Filter.gain) >> 16);
	                        for (int i5 = 0; i5 < j1; i5++)
	                            l3 += (int) (((long) outputBuffer[(l1 + j1) - 1 - i5] * Filter.coefficients[0][i5]) >> 16);

	                        for (int j5 = 0; j5 < k1; j5++)
	                            l3 -= (int) (((long) outputBuffer[(l1 - 1) - j5] * Filter.coefficients[1][j5]) >> 16);

	                        outputBuffer[l1] = l3;
	                        filterAmount = Envelope.step(filterEnvelope, sampleCount + 1);
	                    }
	                    if (l1 >= sampleCount - j1)
	                        break;
	                    j1 = filter.computeCoefficients(0, (float) filterAmount / 65536F,
	                            filterOrder);
	                    k1 = filter.computeCoefficients(1, (float) filterAmount / 65536F,
	                            filterOrder);
	                    i3 += 128;
	                }
	                // Finishes the last samples with the coefficients from the last block,
	                // ignoring inputs past the end.
	                for (; l1 < sampleCount; l1++) {
	                    int k3 = 0;
	                    for (int j4 = (l1 + j1) - sampleCount; j4 < j1; j4++)
	                        k3 += (int) (((long) outputBuffer[(l1 + j1) - 1 - j4] * Filter.coefficients[0][j4]) >> 16);

	                    for (int k4 = 0; k4 < k1; k4++)
	                        k3 -= (int) (((long) outputBuffer[(l1 - 1) - k4] * Filter.coefficients[1][k4]) >> 16);

	                    outputBuffer[l1] = k3;
	                    filterAmount = Envelope.step(filterEnvelope, sampleCount + 1);
	                }
	            }
	        }
	        for (int i6 = 0; i6 < sampleCount; i6++) {
	            if (outputBuffer[i6] < -32768)
	                outputBuffer[i6] = -32768;
	            if (outputBuffer[i6] > 32767)
	                outputBuffer[i6] = 32767;
	        }

	        return outputBuffer;
	    }

	 /**
	  * Renders oscillators 0 to 4 with the same stages as renderSamples; i is the order argument
	  * for computeCoefficients.
	  */
	 final int[] renderSamplesClamped(int sampleCount, int rate, int i) {
	        ArrayUtil.clear(outputBuffer, 0, sampleCount);
	        if (rate < 10)
	            return outputBuffer;
	        double d = ((double) sampleCount) / ((double) rate + 0.0);
	        Envelope.reset(pitchEnvelope);
	        Envelope.reset(volumeEnvelope);
	        int k = 0;
	        int l = 0;
	        int i1 = 0;
	        if (modulatorEnvelope != null) {
	            Envelope.reset(modulatorEnvelope);
	            Envelope.reset(modulatorPhaseEnvelope);
	            k = (int) ((double) (modulatorEnvelope.end - modulatorEnvelope.start)
	                    * 32.768D / d);
	            l = (int) ((double) modulatorEnvelope.start * 32.768D / d);
	        }
	        int j1 = 0;
	        int k1 = 0;
	        int i2 = 0;
	        if (tremoloEnvelope != null) {
	            Envelope.reset(tremoloEnvelope);
	            Envelope.reset(tremoloPhaseEnvelope);
	            j1 = (int) ((double) (tremoloEnvelope.end - tremoloEnvelope.start)
	                    * 32.768D / d);
	            k1 = (int) ((double) tremoloEnvelope.start * 32.768D / d);
	        }
	        for (int l1 = 0; l1 < 5; l1++)
	            if (oscVolume[l1] != 0) {
	                oscPhase[l1] = 0;
	                oscDelaySamples[l1] = (int) ((double) oscDelayTimes[l1] * d);
	                oscAmplitude[l1] = (oscVolume[l1] << 14) / 100;
	                // The literal is the same value as SEMITONE_RATIO, so the pitch steps match
	                // the other renders.
	                oscPitchStep[l1] = (int) (((double) (pitchEnvelope.end - pitchEnvelope.start)
	                        * 32.768D * Math.pow(1.0057929410678534D,
	                                (double) oscSemitones[l1])) / d);
	                oscPitchBase[l1] = (int) ((double) pitchEnvelope.start
	                        * 32.768D / d);
	            }

	        for (int i3 = 0; i3 < sampleCount; i3++) {
	            int j3 = Envelope.step(pitchEnvelope, sampleCount);
	            int k3 = Envelope.step(volumeEnvelope, sampleCount);
	            if (modulatorEnvelope != null) {
	                int l3 = Envelope.step(modulatorEnvelope, sampleCount);
	                int k5 = Envelope
	                        .step(modulatorPhaseEnvelope, sampleCount);
	                // Modulator output is added to the pitch input, and i1 is its phase
	                // accumulator.
	                int k7 = applyWaveform(i1, k5, modulatorEnvelope.waveform) >> 1;
	                i1 += (l3 * k >> 16) + l;
	                j3 += k7;
	            }
	            if (tremoloEnvelope != null) {
	                int i4 = Envelope.step(tremoloEnvelope, sampleCount);
	                int l5 = Envelope.step(tremoloPhaseEnvelope, sampleCount);
	                int l7 = applyWaveform(i2, l5, tremoloEnvelope.waveform) >> 1;
	                i2 += (i4 * j1 >> 16) + k1;
	                // Tremolo gain, as in the other renders: the halved wave l7 plus 32768, over
	                // 32768.
	                k3 = k3 * (l7 + 32768) >> 15;
	            }
	            for (int j4 = 0; j4 < 5; j4++)
	                if (oscVolume[j4] != 0) {
	                    int i6 = i3 + oscDelaySamples[j4];
	                    if (i6 < sampleCount) {
	                        outputBuffer[i6] += applyWaveform(oscPhase[j4], (k3 * oscAmplitude[j4]) >> 15,
	                                pitchEnvelope.waveform);
	                        oscPhase[j4] += ((j3 * oscPitchStep[j4]) >> 16) + oscPitchBase[j4];
	                    }
	                }

	        }

	        if (gateEnvelope != null) {
	            Envelope.reset(gateEnvelope);
	            Envelope.reset(this.gatePhaseEnvelope);
	            int j4 = 0;
	            int j5 = 0;
	            // i7 is the gate state; starting at 1 mutes the first span.
	            int i7 = 1;
	            for (int i8 = 0; i8 < sampleCount; i8++) {
	                int j6 = Envelope.step(gateEnvelope, sampleCount);
	                int k6 = Envelope.step(this.gatePhaseEnvelope, sampleCount);
	                int l8;
					if (i7 != 0)
	                    l8 = gateEnvelope.start
	                            + ((gateEnvelope.end - gateEnvelope.start) * j6 >> 8);
	                else
	                    l8 = gateEnvelope.start
	                            + ((gateEnvelope.end - gateEnvelope.start) * k6 >> 8);
	                j5 += 256;
	                if (j5 >= l8) {
	                    j5 = 0;
	                    i7 = i7 == 0 ? 1 : 0;
	                }
	                if (i7 != 0)
	                    outputBuffer[i8] = 0;
	            }

	        }
	        if (echoDelay > 0 && echoDecay > 0) {
	            // The echo offset in samples is the delay scaled by d; the forward in-place loop
	            // compounds the echoes.
	            int j2 = (int) ((double) echoDelay * d);
	            for (int l4 = j2; l4 < sampleCount; l4++)
	                outputBuffer[l4] += (outputBuffer[l4 - j2] * echoDecay) / 100;

	        }
	        if (filter.pairCounts[0] > 0 || filter.pairCounts[1] > 0) {
	            Envelope.reset(filterEnvelope);
	            int k2 = Envelope.step(filterEnvelope, sampleCount + 1);
	            int i5 = filter.computeCoefficients(0, (float) k2 / 65536F, i);
	            int k4 = filter.computeCoefficients(1, (float) k2 / 65536F, i);
	            // The filter runs only when the buffer holds at least i5 + k4 samples.
	            if (sampleCount >= i5 + k4) {
	                int l6 = 0;
	                int j7 = k4;
	                if (j7 > sampleCount - i5)
	                    j7 = sampleCount - i5;
	                for (; l6 < j7; l6++) {
	                    int j8 = (int) (((long) outputBuffer[l6 + i5] * Filter.gain) >> 16);
	                    for (int k8 = 0; k8 < i5; k8++)
	                        j8 += (int) (((long) outputBuffer[(l6 + i5) - 1 - k8] * Filter.coefficients[0][k8]) >> 16);

	                    for (int l8 = 0; l8 < l6; l8++)
	                        j8 -= (int) (((long) outputBuffer[(l6 - 1) - l8] * Filter.coefficients[1][l8]) >> 16);

	                    outputBuffer[l6] = j8;
	                    k2 = Envelope.step(filterEnvelope, sampleCount + 1);
	                }
	                // Refreshes the coefficients every 128 outputs while raw input remains ahead
	                // of the write position.
	                for (int k7 = 128;;) {
	                    if (k7 > sampleCount - i5)
	                        k7 = sampleCount - i5;
	                    for (; l6 < k7; l6++) {
	                        int i9 = (int) (((long) outputBuffer[l6 + i5] * Filter.gain) >> 16);
	                        for (int j9 = 0; j9 < i5; j9++)
	                            i9 += (int) (((long) outputBuffer[(l6 + i5) - 1 - j9] * Filter.coefficients[0][j9]) >> 16);

	                        for (int l9 = 0; l9 < k4; l9++)
	                            i9 -= (int) (((long) outputBuffer[(l6 - 1) - l9] * Filter.coefficients[1][l9]) >> 16);

	                        outputBuffer[l6] = i9;
	                        k2 = Envelope.step(filterEnvelope, sampleCount + 1);
	                    }
	                    if (l6 >= sampleCount - i5)
	                        break;
	                    i5 = filter.computeCoefficients(0, (float) k2 / 65536F, i);
	                    k4 = filter.computeCoefficients(1, (float) k2 / 65536F, i);
	                    k7 += 128;
	                }
	                // The tail drops the out-of-range feedforward taps and the gain term.
	                for (; l6 < sampleCount; l6++) {
	                    int j10 = 0;
	                    for (int i11 = (l6 + i5) - sampleCount; i11 < i5; i11++)
	                        j10 += (int) (((long) outputBuffer[(l6 + i5) - 1 - i11] * Filter.coefficients[0][i11]) >> 16);

	                    for (int j11 = 0; j11 < k4; j11++)
	                        j10 -= (int) (((long) outputBuffer[(l6 - 1) - j11] * Filter.coefficients[1][j11]) >> 16);

	                    outputBuffer[l6] = j10;
	                    k2 = Envelope.step(filterEnvelope, sampleCount + 1);
	                }
	            }
	        }
	        // Final saturation to -32768..32767.
	        for (int k6 = 0; k6 < sampleCount; k6++) {
	            if (outputBuffer[k6] < -32768)
	                outputBuffer[k6] = -32768;
	            if (outputBuffer[k6] > 32767)
	                outputBuffer[k6] = 32767;
	        }

	        return outputBuffer;
	    }

	
	
	// COMMON FIELDS
	// 2^(1/120): pitch ratio per semitone step value
	static final double SEMITONE_RATIO = 1.0057929410678534;
	/**
	 * The waveform code for a square wave in applyWaveform.
	 */
	private static final int SAWTOOTH_N1_1 = 1;
	/** The oscillators a sound holds: decode reads up to this many. */
	static final int OSCILLATORS = 10;
	
	/**
	 * Per-oscillator render state shared by all instances. Every render rewrites it for the active
	 * slots, so two renders must not overlap.
	 */
	static int[] oscPhase = new int[OSCILLATORS];
	/**
	 * Oscillator volume on a 14-bit scale, where 100 percent is 16384.
	 */
	static int[] oscAmplitude;
	/**
	 * Phase step per unit of pitch input, including the semitone ratio, used after a 16-bit shift.
	 */
	static int[] oscPitchStep;
	/**
	 * Constant phase step added every sample, from the pitch envelope's start.
	 */
	static int[] oscPitchBase;
	/**
	 * 32768 entries of ±1 from a fixed-seed Random, so noise is identical on every run.
	 */
	static int[] noiseTable;
	/**
	 * One full sine cycle over 32768 entries, scaled to ±16384.
	 */
	static int[] sineTable;
	/**
	 * Shared render target of 220500 entries. Every render returns this same array, and any
	 * sampleCount above 220500 makes the render loops index past its end.
	 */
	static int[] outputBuffer;
	
	
	/**
	 * Signed semitone offset per oscillator, used as the exponent of SEMITONE_RATIO.
	 */
	int[] oscSemitones;
	/**
	 * Per-oscillator start delay, multiplied by the sampleCount/rate ratio to get a sample offset.
	 */
	int[] oscDelayTimes;
	
	Envelope pitchEnvelope;
	
	Envelope volumeEnvelope;
	
	/**
	 * Modulator envelope, null unless the stream's flag was set. Its waveform field picks the
	 * modulation shape, and its span sets the modulator speed.
	 */
	Envelope modulatorEnvelope;
	Envelope modulatorPhaseEnvelope;
	
	/**
	 * Tremolo envelope, present only with its flag. Its companion phase envelope supplies the
	 * amplitude fed to applyWaveform.
	 */
	Envelope tremoloEnvelope;
	Envelope tremoloPhaseEnvelope;
	
	/**
	 * Gate envelope, present only with its flag. Its start and end bound the muting period, and
	 * the step values interpolate between them.
	 */
	Envelope gateEnvelope;
	Envelope gatePhaseEnvelope;
	
	int echoDelay;
	int echoDecay;
	/**
	 * Defaults that decode replaces with values read from the stream.
	 */
	int reverbDelay = 500;
	int reverbMix = 0;
	
	Filter filter;
	Envelope filterEnvelope;
	
	// OSC volumes
	int[] oscVolume = new int[OSCILLATORS];
	/**
	 * Delays converted to samples for the current render; static like the other render state.
	 */
	static int[] oscDelaySamples = new int[OSCILLATORS];

	static {
		oscAmplitude = new int[OSCILLATORS];
		oscPitchStep = new int[OSCILLATORS];
		oscPitchBase = new int[OSCILLATORS];
		
	
		// Sized to 32768 so a 15-bit masked index always fits.
		noiseTable = new int[32768];
		
		// The fixed seed makes the noise table identical across runs.
		Random rand = new Random(0);
		
		for (int i = 0; i < 32768; i++) {
			// Bit 1 of the random value picks between 2 - 1 = 1 and 0 - 1 = -1.
			noiseTable[i] = (rand.nextInt() & 2) - 1;
		}

		sineTable = new int[32768];
		for (int i = 0; i < 32768; i++) {
			// 2π × 5215.1903 ≈ 32768, so the index spans exactly one period, and multiplying by
			// 16384 matches the shift by 14 in applyWaveform.
			sineTable[i] = (int) (Math.sin((double) i / 5215.1903D) * 16384.0D);
		}

		// Fixed capacity: no render can produce more samples than this.
		outputBuffer = new int[220500];
	}

	
	/**
	 * oscVolume starts all zero, so an undecoded instance has no active oscillators.
	 */
	SoundEffect() {

		oscSemitones = new int[OSCILLATORS];
		oscDelayTimes = new int[OSCILLATORS];
		echoDelay = 0;
		// With echoDelay 0, the echo stays off even though the decay is 100.
		echoDecay = 100;
	}

}
