#!/usr/bin/env bash
# Unzips each copied AAR to TARGET/aar/NAME (aapt reads its res there) and its classes.jar and
# libs/*.jar into TARGET/classes, so that this module's jar carries the AAR classes.
set -euo pipefail
t="$1"
mkdir -p "$t/classes"
for f in "$t"/aars/*.aar; do
  n=$(basename "$f" .aar)
  rm -rf "$t/aar/$n" && mkdir -p "$t/aar/$n"
  unzip -q -o "$f" -d "$t/aar/$n"
  for j in "$t/aar/$n"/classes.jar "$t/aar/$n"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$t/classes" -x 'META-INF/MANIFEST.MF'; fi
  done
done
