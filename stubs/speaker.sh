#!/usr/bin/env bash
# Stand-in for the phone's speaker: a PulseAudio daemon with a null sink named "speaker", which
# plays in real time and throws the sound away. Java Sound reaches it through ALSA's default
# device (Debian's libasound2-plugins). Starts it unless one is running already.
pactl info >/dev/null 2>&1 && exit 0
pulseaudio -D --exit-idle-time=-1 -n --load="module-null-sink sink_name=speaker" \
  --load=module-native-protocol-unix
for i in $(seq 50); do pactl info >/dev/null 2>&1 && exit 0; sleep 0.1; done
echo "speaker stand-in: PulseAudio did not start" >&2
exit 1
