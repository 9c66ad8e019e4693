#!/bin/bash
# usage: run from a worktree root: knot-trial.sh [OUT]  -> compiles the build + the knot's closure (OnlinerApplication,
# switch seeds, *-pending.lst, *-cycle.lst, sources/trial-extra.lst) in a copy; writes "path:line:col: message" lines to OUT
# (default target/knot-errors.txt; javac's lines say "javac:") and prints a per-file count summary. Two slots machine-wide (waits for a free one).
ROOT=$(pwd); OUT=$(realpath -m "${1:-$ROOT/target/knot-errors.txt}"); mkdir -p "$(dirname "$OUT")"
# first come, first served: a ticket per waiter; only the oldest ticket takes a free slot
mkdir -p /tmp/knot-queue; TICKET=/tmp/knot-queue/$(date +%s%N)-$$; touch $TICKET
trap "rm -f $TICKET" EXIT
while :; do
  for t in /tmp/knot-queue/*; do [ -e "/proc/${t##*-}" ] || rm -f "$t"; done
  if [ "$(ls /tmp/knot-queue | sort | head -1)" = "${TICKET##*/}" ]; then
    for n in 1 2; do if mkdir /tmp/knot-lock-$n 2>/dev/null; then SLOT=/tmp/knot-slot-$n; break 2; fi; done
  fi; sleep 5; done
rm -f $TICKET; trap "rmdir /tmp/knot-lock-$n" EXIT
echo "slot $n at $(date +%H:%M:%S)" >&2
mkdir -p $SLOT; find $SLOT -mindepth 1 -maxdepth 1 ! -name target -exec rm -rf {} +
(cd "$ROOT" && tar --exclude=./.git --exclude=./target -cf - .) | tar -C $SLOT -xf -
cd $SLOT
SEEDS="by/dorrinix/sm/OnlinerApplication.kt $(cat tools/knot-seeds.txt) $(ls sources/*-pending.lst sources/*-cycle.lst sources/trial-extra.lst 2>/dev/null)"
python3 $ROOT/tools/knot-closure.py $SEEDS > sources/zz-knot-trial.txt
echo "knot closure: $(wc -l < sources/zz-knot-trial.txt) files"
mvn -B compile -Dkotlin.compiler.daemon=false > target-knot.log 2>&1
grep -aE '^\[ERROR\] (file://)?/' target-knot.log | sed -E 's#^\[ERROR\] (file://)?##; s#'"$SLOT"'/(target/listed-src/)?##; s#src/main/java/##' \
  | sed -E 's#^([^ ]+\.(kt|java)):([0-9]+):([0-9]+)#\1:\3:\4:#; s#^([^ ]+\.(kt|java)):\[([0-9]+),([0-9]+)\]#\1:\3:\4:#' | sort -t: -k1,1 -k2,2n -k3,3n | uniq > "$OUT"
# kotlinc stops the build before javac: while it fails, javac runs here over the closure's Java files against the
# worktree's last normal build (target/classes), and errors that only name the knot's Kotlin classes are dropped
if ! grep -q 'BUILD SUCCESS' target-knot.log && [ -d "$ROOT/target/classes" ]; then
  mvn -B -o -q dependency:build-classpath -Dmdep.outputFile=$SLOT/cp.txt > /dev/null 2>&1; CP=$(cat $SLOT/cp.txt)
  (cd src/main/java && javac -proc:none -nowarn -Xmaxerrs 9000 -encoding UTF-8 -d $SLOT/target/knot-javac -cp "$ROOT/target/classes:$CP" \
    $(grep '\.java$' ../../../sources/zz-knot-trial.txt) $(find ../../../stubs -name '*.java') > $SLOT/javac.log 2>&1)
  python3 $ROOT/tools/knot-javac-filter.py sources/zz-knot-trial.txt src/main/java $SLOT/javac.log oneline >> "$OUT"
fi
echo "errors: $(wc -l < "$OUT") in $(cut -d: -f1 "$OUT" | sort -u | wc -l) files (javac's: $(grep -c ': javac: ' "$OUT"))"
cut -d: -f1 "$OUT" | sort | uniq -c | sort -rn | head -${TOP:-40}
grep -q 'BUILD SUCCESS' target-knot.log && echo "KNOT COMPILES"
