#!/usr/bin/env bash
# The start command: runs the app on the device stand-in (stubs/server/stub/device, under Robolectric) against the
# backend stand-in on 127.0.0.1, plays the script of actions given (one a line; none: the first screens) and shows
# the screens as they come.
#   ./start.sh [--rooted] [script-file] [-- more mvn arguments, e.g. -o]
# Env BUILD_DIR: another build folder (mvn -Dbuild.dir). The output is also left in <build folder>/start-output.txt.
set -u
rooted=false script="" extra=()
while [ $# -gt 0 ]; do
  case "$1" in
    --rooted) rooted=true ;;
    --) shift; extra=("$@"); break ;;
    *) [ -f "$1" ] || { echo "no such script: $1" >&2; exit 2; }
       script="$(cd "$(dirname "$1")" && pwd)/$(basename "$1")" ;;
  esac
  shift
done
cd "$(dirname "$0")"
build="${BUILD_DIR:-$PWD/target}"
out="$build/start-output.txt" log="$build/start-mvn.log"
mkdir -p "$build" && : > "$out"
export MAVEN_OPTS="${MAVEN_OPTS:--XX:ReservedCodeCacheSize=240m}"
mvn -B -q test -Dtest=DeviceSession -Dsurefire.failIfNoSpecifiedTests=false -Dbuild.dir="$build" \
    -Dscript="$script" -Drooted="$rooted" "${extra[@]}" > "$log" 2>&1 &
pid=$!
tail -n +1 -F --pid="$pid" "$out" 2>/dev/null
wait "$pid"; rc=$?
if [ "$rc" -ne 0 ] && ! grep -q '^! ' "$out"; then
  echo "--- the build or the session failed (full log: $log):" >&2
  grep -E '^\[ERROR\]|error:' "$log" | head -40 >&2
fi
exit "$rc"
