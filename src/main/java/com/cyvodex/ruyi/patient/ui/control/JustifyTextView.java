/*
 * Paints a TextView's text line by line and stretches every line except the last to the full view
 * width, using the line breaks of the view's Layout. onDraw walks the layout's lines and moves a
 * baseline field down by a step built from the font metrics and the layout's spacing settings.
 * Each non-final line that doesn't end in a newline goes to drawJustifiedLine, which places
 * characters one at a time with equal extra gaps. baseline and viewWidth are fields written in
 * onDraw and read by drawJustifiedLine, so that method only works inside a draw pass.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

//该类继承TextView类
public class JustifyTextView extends TextView {
    
    // 缩进使用的字
    public final static String INDENT = "  ";
    // 构造函数
    public JustifyTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }
    // 有关每行字体基线位置
    private int baseline,viewWidth;
    // 重载onLayout方法
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,int bottom){
        // 调用父类对象的onLayout
        super.onLayout(changed, left, top, right,bottom);
    
        
    }
    
    // 重载onDraw方法
    @Override
    protected void onDraw(Canvas canvas) {
        // 获得画笔
        TextPaint paint = getPaint();
        // Set by hand because the text is drawn straight through getPaint() rather than by
        // TextView's own drawing.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        
        // 获得文本框的宽度
        viewWidth = getMeasuredWidth();
        
        // 获得要显示的全部文本
        String text = getText().toString();
        
        // 第一个baseline值
        baseline = 0;
        // 第一个baseline值
        baseline += getTextSize();
        
        // Before the first layout pass there is no Layout, and nothing is drawn.
        Layout layout = getLayout();
        if (layout != null) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Line step: text height from ascent to descent, times the spacing multiplier, plus
            // the extra spacing. Example: ascent −30, descent 8, multiplier 1.2, add 0 gives 38
            // and then 45 (45.6 truncated).
            int vspace = (int) Math.ceil(fm.descent - fm.ascent);
            float mSpacingAdd = layout.getSpacingAdd();
            float multi = layout.getSpacingMultiplier();
            int realspacing = (int) (vspace * multi + mSpacingAdd);
            
            // 计算每一行起始字符的索引
            for (int i = 0; i < layout.getLineCount(); ++i) {
                final int startIndex = layout.getLineStart(i);
                final int endIndex = layout.getLineEnd(i);
                
                // 获得这一行的宽度
                float contentWidth = StaticLayout.getDesiredWidth(text, startIndex,endIndex, getPaint());
                String lineString = text.substring(startIndex,endIndex);
                
                // 如果不是最后一行，需要对齐
                if (i < layout.getLineCount() -1) {
                    if (isJustifiable(lineString)) {
                        drawJustifiedLine(canvas, startIndex, lineString,contentWidth);
                    } else {
                        canvas.drawText(lineString,0,baseline,paint);
                    }
                }
                // 最后一行的绘制
                else { 
                    canvas.drawText(lineString,0,baseline,paint);
                }
                
                // 调整好下一行的基线baseline
                baseline += realspacing;
            }   
        }
    }
    
    /**
     * 对一行字符串进行对齐操作
     * @param canvas 画布
     * @param startIndex 起始索引
     * @param lineString 要绘制的字符串
     * @param contentWidth 字符串自身长度
     */
    private void drawJustifiedLine(Canvas canvas, int startIndex,String lineString, float contentWidth) {
        // 起始绘制位置
        float startXPos = 0;
        
        // A line that starts with the two-space INDENT and has more than three characters draws
        // the indent at natural width and justifies the rest after it.
        if (startsWithIndent(startIndex,lineString)) {
            // 第一个字是缩进字符串
            canvas.drawText(INDENT, startXPos, baseline,getPaint());
            startXPos += StaticLayout.getDesiredWidth(INDENT, getPaint());
            lineString = lineString.substring(INDENT.length());
        }
        // 获得绘制的空格数
        int whiteSpaceCount = lineString.length() - 1;
        int firtSpaceCount = 0;
        // Two leading ideographic spaces are also drawn at natural width, and the character loop
        // starts after them.
        if(lineString.length() > 2 && lineString.charAt(0)=='　' && lineString.charAt(1)=='　'){
        	 //如果前两个字符是中文空格，就不要调整他们的位置
        	String firstTwoCharacters = lineString.substring(0, 2);
            float firstTwoCharactersWidth = StaticLayout.getDesiredWidth(firstTwoCharacters, getPaint());
            canvas.drawText(firstTwoCharacters, startXPos, baseline, getPaint());
            startXPos += firstTwoCharactersWidth;
            firtSpaceCount = 2;
        }
        
        // The unused width is spread evenly over the gaps between characters, one fewer than the
        // characters left. Example: view 300, line width 280 and 11 characters gives 20/10 = 2
        // extra pixels after each character.
        float deltaX =(viewWidth - contentWidth) /whiteSpaceCount;
        
        // Each character is measured and drawn on its own, then the pen moves on by its width plus
        // deltaX.
        for(int i=firtSpaceCount;i<lineString.length();i++){
            String oneChar = String.valueOf(lineString.charAt(i));
            float oneCharWidth = StaticLayout.getDesiredWidth(oneChar, getPaint());
            canvas.drawText(oneChar, startXPos, baseline, getPaint());
            startXPos += oneCharWidth + deltaX;
        }
    }
    
    /**
     * Looks only for two ASCII spaces at the start of a line longer than three characters;
     * startIndex is not consulted.
     */
    private boolean startsWithIndent(int startIndex,String lineString) {
    	//是否开始符合缩进
    	return lineString.length() > 3 && lineString.charAt(0) == ' ' && lineString.charAt(1) == ' ';
    }
    
    
    
    /**
     * Null, empty and newline-terminated lines are not stretched.
     */
    private boolean isJustifiable(String lineString) {
    	//行末是否有换行符
        return null != lineString && lineString.length() != 0 && '\n' != lineString.charAt(lineString.length() -1);
    }
    
}
