/*
 * Turns routing results into walking directions in two passes. setNaviResults splits each result's
 * point list into segments on that result's floor, drops near-duplicate points, and merges runs
 * that turn by under 15 degrees into longer steps. buildInstructions then looks at each pair of
 * neighbouring steps. A floor change yields a walk-to-connector instruction plus a floor
 * instruction with distance -1; any other pair yields a walk-then-turn instruction chosen by the
 * angle between the steps and the sign of their cross product. The last step is folded in or
 * added, and compass words go before the first instruction and the first step after each floor
 * change.
 */
package com.norbetor.android.analysis.navi;

import android.annotation.SuppressLint;

import com.norbetor.android.analysis.search.FMSearchAnalyser;
import com.norbetor.android.analysis.search.FMSearchResult;
import com.norbetor.android.analysis.search.facility.FMSearchFacilityByCircleRequest;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.utils.FMMath;

import java.util.ArrayList;

/**
 * 导航指令建造者，负责按照方向给出路径分析
 * 
 */

class NaviInstructionBuilder {
    // 15度的余弦值，约为0.9659258262890683
    private final static float cos15Deg = (float) Math.cos(FMMath.degreeToRad(15.0));
    // 10度的余弦值，约为0.984807753012208
    private final static float cos10Deg = (float) Math.cos(FMMath.degreeToRad(10.0));
    // 80度余弦值，约为0.17364817766693033
    private final static float cos80Deg = (float) Math.cos(FMMath.degreeToRad(80.0));
    // 22.5度的余弦值，约为0.9238795325112867
    private final static float cos22Point5Deg =
            (float) Math.cos(FMMath.degreeToRad(22.5));
    //67.5度的余弦值
    private final static float cos67Point5Deg =
            (float) Math.cos(FMMath.degreeToRad(67.5));
    // 正北方向的参考向量
    private static final FMMapCoord northVector = new FMMapCoord(0.0, 1.0, 0.0);

    /**
     * Replaced by setNaviResults, which keeps the caller's list by reference.
     */
    private ArrayList<FMNaviResult> naviResults = new ArrayList<FMNaviResult>(0);
    /**
     * Scratch list: collectSegments fills it and mergeSegments empties it again, so it holds data
     * only during setNaviResults.
     */
    private ArrayList<NaviSegment> segments = new ArrayList<NaviSegment>();// 配置几何段
    /**
     * Merged steps read by buildInstructions; they stay until the next setNaviResults, so the same
     * route can be built again.
     */
    private ArrayList<NaviStep> steps = new ArrayList<NaviStep>();// 配置组合段

    private FMSearchFacilityByCircleRequest searchRequest;
    private FMSearchAnalyser searchAnalyser;

    /**
     * Step index that should get a compass prefix after a floor change, or -1 when none is
     * pending.
     */
    private int pendingStepIndex = -1;// 向东、南、西、北的文字说明索引值

    /**
     * buildInstructions clears and returns this same list, so a list returned earlier changes on
     * the next build.
     */
    private ArrayList<NaviInstruction> instructions = new ArrayList<NaviInstruction>();

    NaviInstructionBuilder(FMSearchAnalyser searchAnalyser) {
        this.searchAnalyser = searchAnalyser;
    }

    public void setNaviResults(ArrayList<FMNaviResult> naviResults) {
        this.naviResults = naviResults;
        // Order matters: mergeSegments reads the segments collectSegments has just rebuilt.
        collectSegments();
        mergeSegments();
    }

    // 按合并后的路段生成导航提示
    @SuppressLint("DefaultLocale")
    public ArrayList<NaviInstruction> buildInstructions() {
        instructions.clear();
        // a floor change left pending by the previous route's last step must not mark this one
        pendingStepIndex = -1;
        // Needs at least one step; with none, steps.get(stepCount - 1) below throws
        // IndexOutOfBoundsException.
        int stepCount = steps.size();

        // Step i is described by how the route leaves it into step i+1; the last step has no
        // successor and is handled after the loop.
        for (int i = 0; i < stepCount - 1; ++i) {
            NaviStep seg1 = steps.get(i);
            NaviStep seg2 = steps.get(i + 1);

            FMMapCoord v1 = seg1.getVector();
            FMMapCoord v2 = seg2.getVector();
            float len = seg1.length;

            if (seg1.groupId != seg2.groupId) {
                // 跨楼层提示
                addFloorChangeInstruction(seg1, seg2, len, i);
            } else {
                // cosineBetween rescales the coords it is given, so each call gets clones of the
                // step vectors.
                double cos_angle = cosineBetween(v1.clone(), v2.clone());
                double cross_product = crossProduct(v1.clone(), v2.clone());
                // 直行，含转弯提示，segment两端的名称不为空
                addStraightInstruction(seg1, len, (float) cos_angle,
                        cross_product, i);
            }
        }

        // the final segment is just straight
        NaviStep lastSeg = steps.get(stepCount - 1);
        float lastLen = lastSeg.length;
        // A final run of 3 or less is folded into the previous instruction, unless there is none
        // (a one-step route) or it is a floor change (distance -1); then it stands on its own.
        int lastIndex = instructions.size() - 1;
        // Example: a final 2.4 after an instruction of distance 10.0 gives ceil(12.4) = 13 and 直行
        // 13米 到达目的地; the earlier instruction's distance field stays 10.0.
        if (lastLen <= 3.0f && lastIndex >= 0 && instructions.get(lastIndex).getDistance() >= 0) {
            // if the final segment is less than 3m, put it onto
            // the preceding segment:
            NaviInstruction lastInstruction = instructions.get(instructions.size() - 1);
            int mergedLen = (int) Math.ceil(lastLen + lastInstruction.getDistance());
            // Example: 0.5 after 1.2 gives ceil(1.7) = 2, under 3, so no number is announced.
            if (mergedLen >= 3.0f) {
                // announce the remaining distance to the destination
                lastInstruction.instruction =
                        String.format("%s %d%s %s", "直行", mergedLen, "米", "到达目的地");
                lastInstruction.endName = "到达目的地";
                lastInstruction.startName = "前方";
            } else {
                // too short to announce a distance
                lastInstruction.instruction = "直行到达目的地";
            }
        } else {
            // Example: a final step of 7.2 gives ceil(7.2) = 8, read as 直行 8米 到达目的地.
            NaviInstruction lastInstruction = new NaviInstruction();
            // Both startGroupId and endGroupId carry the group id here.
            lastInstruction.startGroupId = lastSeg.groupId;
            lastInstruction.startCoord = lastSeg.start;
            lastInstruction.endGroupId = lastSeg.groupId;
            lastInstruction.endCoord = lastSeg.end;
            lastInstruction.distance = lastLen;
            int intLen = (int) Math.ceil(lastLen);
            lastInstruction.instruction =
                    String.format("%s %d%s %s", "直行", intLen, "米", "到达目的地");
            instructions.add(lastInstruction);
        }

        // prefix the first instruction with the compass direction of the first stretch
        FMMapCoord initHeading = steps.get(0).getVector();
        // The heading is the first step's start-to-end chord, which after merging can span several
        // slightly bent segments.
        String direction = getCompassDirection(initHeading);
        setDirectionText(instructions.get(0), direction);
        return instructions;
    }

    /**
     * Adds two instructions per floor change, so instruction indexes run ahead of step indexes;
     * pendingStepIndex therefore holds a step index, matched against the loop counter.
     */
    @SuppressLint("DefaultLocale")
    private void addFloorChangeInstruction(NaviStep seg1,
                                           NaviStep seg2, float len, int index) {
        // 准备设置北东南西文本
        pendingStepIndex = index + 1;// the first step on the new floor gets a compass direction

        String floorChangeText;

        // A rise in group id picks the up text, a fall the down text.
        if (seg1.groupId < seg2.groupId) {
            floorChangeText = "上行到达";
        } else {
            floorChangeText = "下行到达";
        }

        // find the nearest elevator
        // 直梯|扶梯
        String connectorName = "直梯|扶梯";

        // Searches within radius 10 of where the step ends on the old floor; the first result's
        // name is used, and with no results the generic 直梯|扶梯 text stays.
        searchRequest = new FMSearchFacilityByCircleRequest(seg1.groupId, seg1.end, 10.0f);
        ArrayList<FMSearchResult> results = searchAnalyser.executeFMSearchRequest(searchRequest);
        if (!results.isEmpty()) {
            FMSearchResult result = results.get(0);
            // 取最近直梯扶梯名称
            connectorName = (String) result.get("name");
        }

        // 走到直梯|扶梯
        NaviInstruction seg1Instruction = new NaviInstruction();

        seg1Instruction.startGroupId = seg1.groupId;
        seg1Instruction.startCoord = seg1.start;
        seg1Instruction.startName = "";
        seg1Instruction.endGroupId = seg1.groupId;
        seg1Instruction.endCoord = seg1.end;
        seg1Instruction.endName = connectorName;
        seg1Instruction.distance = len;
        // 直行30米乘{elevator}
        seg1Instruction.instruction = String.format("%s %d%s %s %s",
                "直行", (int) Math.ceil(len), "米", "乘", connectorName);

        instructions.add(seg1Instruction);

        // 跨楼层上下楼
        NaviInstruction floorChangeInstruction = new NaviInstruction();
        floorChangeInstruction.startGroupId = seg1.groupId;
        floorChangeInstruction.startCoord = seg1.end;
        floorChangeInstruction.startName = floorChangeText;
        // The new floor's group id also selects the floor name in the text, upper-cased.
        floorChangeInstruction.endGroupId = seg2.groupId;
        floorChangeInstruction.endCoord = seg2.start;
        floorChangeInstruction.endName = "";
        floorChangeInstruction.distance = -1.0f;// no walking distance on a floor change

        floorChangeInstruction.instruction = String.format("%s%s", floorChangeText,
                searchAnalyser.getGroupName(floorChangeInstruction.endGroupId).toUpperCase());
        instructions.add(floorChangeInstruction);


    }

    @SuppressLint("DefaultLocale")
    private void addStraightInstruction(NaviStep seg,
                                        float len, float cosAngle, double crossProduct, int index) {
        // Negative means the next step turns clockwise, read as right; zero (straight on or exact
        // reversal) takes the left branch, whose straight and back texts match the right branch's.
        if (crossProduct < 0) {
            // right turn
            NaviInstruction instruction = new NaviInstruction();
            instruction.startGroupId = seg.groupId;
            instruction.startCoord = seg.start;
            instruction.endGroupId = seg.groupId;
            instruction.endCoord = seg.end;
            instruction.distance = len;

            int intLen = (int) Math.ceil(len);
            // Bands by angle between steps: under 10 degrees straight on, 10 to 80 ahead-right, 80
            // to 100 a turn, 100 to 170 back-right, wider a reversal. Example: (1, 0) then (0, -1)
            // gives cross -1 and cos 0, below cos80 ≈ 0.174, so 右转.
            if (cosAngle >= cos10Deg) {
                instruction.startName = "";
                instruction.endName = "继续直行";
                instruction.instruction = String.format("%s %d%s %s",
                        "直行", intLen, "米", "继续直行");
            } else if (Math.abs(cosAngle) < cos80Deg) {
                instruction.startName = "";
                instruction.endName = "右转";
                instruction.instruction = String.format("%s %d%s %s",
                        "直行", intLen, "米", "右转");
            } else if (cosAngle >= cos80Deg && cosAngle <= cos10Deg) {
                instruction.startName = "";
                instruction.endName = "右前方 继续直行";
                instruction.instruction = String.format("%s %d%s %s",
                        "直行", intLen, "米", "右前方 继续直行");
            } else if (cosAngle > -cos10Deg && cosAngle < -cos80Deg) {
                instruction.startName = "";
                instruction.endName = "右后方转";
                instruction.instruction = String.format("%s %d%s %s",
                        "直行", intLen, "米", "右后方转");
            } else {
                instruction.startName = "";
                instruction.endName = "后退";
                instruction.instruction = String.format("%s %d%s %s",
                        "直行", intLen, "米", "后退");
            }

            // the first step after a floor change gets a compass direction
            if (index == pendingStepIndex) {
                // Resetting to -1 keeps later steps on the same floor from getting a compass word.
                String direction = getCompassDirection(seg.getVector());
                setDirectionText(instruction, direction);
                pendingStepIndex = -1;
            }

            instructions.add(instruction);
        } else {
            // left turn
            NaviInstruction instruction = new NaviInstruction();
            // Mirrors the right-hand branch with left texts and the same thresholds.
            instruction.startGroupId = seg.groupId;
            instruction.startCoord = seg.start;
            instruction.endGroupId = seg.groupId;
            instruction.endCoord = seg.end;
            instruction.distance = len;

            int intLen = (int) Math.ceil(len);
            if (cosAngle >= cos10Deg) {
                instruction.startName = "";
                instruction.endName = "继续直行";
                instruction.instruction = String.format("%s %d%s %s",
                        "直行", intLen, "米", "继续直行");
            } else if (Math.abs(cosAngle) < cos80Deg) {
                instruction.startName = "";
                instruction.endName = "左转";
                instruction.instruction = String.format("%s %d%s %s",
                        "直行", intLen, "米", "左转");
            } else if (cosAngle >= cos80Deg && cosAngle <= cos10Deg) {
                instruction.startName = "";
                instruction.endName = "左前方 继续直行";
                instruction.instruction = String.format("%s %d%s %s",
                        "直行", intLen, "米", "左前方 继续直行");
            } else if (cosAngle > -cos10Deg && cosAngle < -cos80Deg) {
                instruction.startName = "";
                instruction.endName = "左后方转";
                instruction.instruction = String.format("%s %d%s %s",
                        "直行", intLen, "米", "左后方转");
            } else {
                instruction.startName = "";
                instruction.endName = "后退";
                instruction.instruction = String.format("%s %d%s %s",
                        "直行", intLen, "米", "后退");
            }


            if (index == pendingStepIndex) {
                String direction = getCompassDirection(seg.getVector());
                setDirectionText(instruction, direction);
                pendingStepIndex = -1;
            }
            instructions.add(instruction);
        }
    }

    // heading should point the current direction
    private String getCompassDirection(FMMapCoord heading) {
        // cosineBetween rescales both arguments in place: northVector already has length 1 and
        // stays (0, 1), and heading becomes a unit vector, which keeps the sign of the cross
        // product below.
        float headingCos = (float) cosineBetween(northVector, heading);
        // With north as (0, 1) the cross product equals heading.x, so positive x is the east side;
        // due north or south has x = 0, takes the west branch and still yields 北 or 南.
        if (crossProduct(heading, northVector) > 0) {
            // east side
            if (headingCos >= cos22Point5Deg) {
                return "北";
            } else if (Math.abs(headingCos) < cos67Point5Deg) {
                return "东";
            } else if (headingCos >= cos67Point5Deg && headingCos <= cos22Point5Deg) {
                return "东北";
            } else if (headingCos > -cos22Point5Deg && headingCos < -cos67Point5Deg) {
                return "东南";
            } else {
                return "南";
            }
        } else {
            // west side
            if (headingCos >= cos22Point5Deg) {
                return "北";
            } else if (Math.abs(headingCos) < cos67Point5Deg) {
                return "西";
            } else if (headingCos >= cos67Point5Deg && headingCos <= cos22Point5Deg) {
                return "西北";
            } else if (headingCos > -cos22Point5Deg && headingCos < -cos67Point5Deg) {
                return "西南";
            } else {
                return "南";
            }
        }
    }

    // 设置北东南西文本
    private void setDirectionText(NaviInstruction step, String direction) {
        // Overwrites whatever startName the builders set, such as the empty string.
        step.startName = direction;
        step.instruction = String.format("%s%s%s", "向", direction, step.getInstruction());
    }

    // connecting multiple collinear segments into a long straight segment
    private void mergeSegments() {
        // Rebuilds steps from scratch; with no segments the list stays empty.
        steps.clear();
        int segmentCount = segments.size();
        if (segmentCount == 0) {
            return;
        }

        // make the initial long straight segment
        NaviStep firstStep = new NaviStep();
        NaviSegment firstSegment = segments.get(0);
        firstStep.start = firstSegment.start;
        firstStep.end = firstSegment.end;
        firstStep.length = firstSegment.getLength();
        firstStep.groupId = firstSegment.groupId;
        steps.add(firstStep);

        // Says whether segment i continues segment i-1; set at the end of one iteration and read
        // at the start of the next or after the loop, so this initial value is never read.
        boolean collinearity = true;

        // Example: A east length 5, B 5 degrees off east length 3, C north length 4: step 0 is A;
        // iteration 0 marks B collinear; iteration 1 adds B into step 0 (length 8) and marks C
        // not; after the loop C becomes a second step of length 4.
        for (int i = 0; i < segmentCount - 1; ++i) {
            NaviSegment seg1 = segments.get(i);
            NaviSegment seg2 = segments.get(i + 1);

            if (i > 0) {
                NaviStep curStep = new NaviStep();
                curStep.start = seg1.start;
                curStep.end = seg1.end;
                curStep.length = seg1.getLength();
                curStep.groupId = seg1.groupId;

                if (!collinearity) {
                    steps.add(curStep);
                } else {
                    // extend existing segment
                    NaviStep prevStep = steps.get(steps.size() - 1);
                    // Extending keeps the first start and takes the new end, so the step vector
                    // becomes the chord while length sums the path.
                    prevStep.end = curStep.end;
                    prevStep.length += curStep.length;
                }
            }

            // Segments on different floors always start a new step, whatever their directions.
            if (seg1.groupId != seg2.groupId) {
                // cross floor, just make a new long straight segment
                collinearity = false;
            } else {
                float cos_angle = (float) cosineBetween(seg1.getVector(),
                        seg2.getVector());
                // The absolute value lets a near reversal merge as readily as a straight
                // continuation; cos15 ≈ 0.966, so 5 degrees off (cos ≈ 0.996) merges.
                if (Math.abs(cos_angle) > cos15Deg) {
                    collinearity = true;
                } else {
                    collinearity = false;
                }
            }
        }

        // the final segment extends the last step when it runs straight on, else makes its own;
        // a lone segment is already the first step
        if (segmentCount > 1) {
            NaviStep lastStep = new NaviStep();
            NaviSegment lastSegment = segments.get(segmentCount - 1);
            lastStep.start = lastSegment.start;
            lastStep.end = lastSegment.end;
            lastStep.length = lastSegment.getLength();
            lastStep.groupId = lastSegment.groupId;
            if (!collinearity) {
                steps.add(lastStep);
            } else {
                NaviStep prevStep = steps.get(steps.size() - 1);
                prevStep.end = lastStep.end;
                prevStep.length += lastStep.length;
            }
        }

        segments.clear();
    }

    // collect long straight segments
    private void collectSegments() {
        segments.clear();

        for (FMNaviResult naviResult : naviResults) {
            // Results with under two points add nothing; each segment takes its result's group id,
            // so no segment spans two floors.
            if (naviResult.getPointList().size() >= 2) {
                ArrayList<FMMapCoord> points = naviResult.getPointList();
                int count = points.size();
                for (int i = 0; i < count - 1; ++i) {
                    NaviSegment seg = new NaviSegment();
                    seg.groupId = naviResult.getGroupId();
                    seg.start = points.get(i);
                    seg.end = points.get(i + 1);
                    // Dropping segments under 0.01 also keeps zero vectors out of the later cosine
                    // math.
                    if (seg.getLength() < 0.01f) {
                        // ignore duplicate points
                        continue;
                    }
                    segments.add(seg);
                }
            }
        }

    }

    // 叉积计算
    private double crossProduct(FMMapCoord v1, FMMapCoord v2) {
        // z of the 2D cross product: positive when v2 lies counter-clockwise of v1, negative when
        // clockwise, zero when parallel or opposite.
        return v1.x * v2.y - v2.x * v1.y;
    }

    // 余弦值计算
    private double cosineBetween(FMMapCoord v1, FMMapCoord v2) {
        // Normalises both arguments in place and returns their dot product, the cosine of the
        // angle between them; a zero-length vector gives 0/0, so NaN, which fails every band
        // comparison.
        double v1Len = Math.sqrt(v1.x * v1.x + v1.y * v1.y);
        v1.x = v1.x / v1Len;
        v1.y = v1.y / v1Len;

        double v2Len = Math.sqrt(v2.x * v2.x + v2.y * v2.y);
        v2.x = v2.x / v2Len;
        v2.y = v2.y / v2Len;

        return v1.x * v2.x + v1.y * v2.y;
    }

    // 几何线段计算
    private static class NaviSegment {
        int groupId;// 所在楼层的专有ID
        FMMapCoord start;// 该单个几何段的起点坐标
        FMMapCoord end;// 该单个几何段的终点坐标

        public FMMapCoord getVector() {
            return FMMath.subtract(end, start);
        }

        public float getLength() {
            return (float) FMMath.length(start, end);
        }
    }

    // 路段线段数据计算，控制是否合并
    private static class NaviStep {
        int groupId;// 当前楼层ID
        FMMapCoord start;// 该单个几何段的起点坐标
        FMMapCoord end;// 该单个几何段的终点坐标
        /**
         * Sum of merged segment lengths, which can exceed the start-to-end distance when the
         * merged segments bend slightly.
         */
        float length;// 该线段长度

        public FMMapCoord getVector() {
            return FMMath.subtract(end, start);
        }
    }
}
