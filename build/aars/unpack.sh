#!/usr/bin/env bash
# Unpacks every AAR in target/aar-files: its classes (and libs/*.jar) into target/classes, its
# res/, R.txt and AndroidManifest.xml into target/aar/<file name>/. Skips work already done.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes aar
for f in aar-files/*.aar; do
  name=$(basename "$f" .aar)
  out=aar/$name
  [ -f "$out/.done" ] && [ "$out/.done" -nt "$f" ] && continue
  rm -rf "$out" && mkdir -p "$out"
  unzip -qo "$f" -d "$out" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null || true
  for j in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
  done
  rm -rf "$out"/classes.jar "$out"/libs
  touch "$out/.done"
done
