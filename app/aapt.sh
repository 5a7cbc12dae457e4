#!/usr/bin/env bash
# Makes com.taldavo.android.R, the R of each library whose classes read their own R, and the
# resource APK that Robolectric loads, with Debian's aapt against Debian's framework-res.apk.
# The app's res comes first; each library comes before the libraries it depends on.
set -euo pipefail
root="$1"; out="$2"; aar="$root/android-libs/target/aar"
first="material appcompat appcompat-resources browser lottie shimmer glide"
last="core"
args=(-S "$root/src/main/res"); pkgs=()
for n in $first $(ls "$aar" | grep -vxF -f <(printf '%s\n' $first $last)) $last; do
  d="$aar/$n"
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$out/generated-sources/r" -F "$out/app.apk"
