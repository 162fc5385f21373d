/*
 * Bridges a native void function of three C ints and two C longs both ways. allocate wraps a Java
 * Function as a native function pointer, and invoke calls a native pointer of that shape, using
 * the signature in $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDBUFFERRANGEPROC {

    PFNGLBINDBUFFERRANGEPROC() {
        // Should not be called directly
    }

    public interface Function {
        
        void apply(int target, int index, int buffer, long offset, long size);
    }

    /**
     * Order is target, index, buffer, offset, size; because the two longs are interchangeable by
     * type, only the order keeps them apart.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT,
            obvator_h.C_INT, obvator_h.C_LONG, obvator_h.C_LONG);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * The Function receiver is bound into the first slot by bindTo in allocate; the descriptor
     * must stay equal to $DESC.
     */
    private static final MethodHandle $MH = obvator_h.upcallHandle(Function.class, "apply", 
            FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_LONG, obvator_h.C_LONG));

    /**
     * The stub is usable only while arena remains open.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub($MH.bindTo(fi), FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_LONG, obvator_h.C_LONG), arena);
    }

    // Function-pointer downcall: the target address is passed at invoke time
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int target, int index, int buffer, long offset, long size) {
        try {
            // invokeExact requires exactly (MemorySegment, int, int, int, long, long) returning
            // void; every Throwable becomes AssertionError.
            DOWN$MH.invokeExact(funcPtr, target, index, buffer, offset, size);
        } catch (Throwable ex$) { 
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
