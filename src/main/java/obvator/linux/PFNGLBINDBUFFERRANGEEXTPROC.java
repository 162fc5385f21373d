/*
 * Bridges a native void function of three C ints and two C longs both ways. allocate turns a Java
 * Function into a native function pointer, and invoke calls a native pointer of that shape. offset
 * and size are both Java longs matching the C_LONG slots.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDBUFFERRANGEEXTPROC {

    PFNGLBINDBUFFERRANGEEXTPROC() {
        // Should not be called directly
    }

    public interface Function {
        
        void apply(int target, int index, int buffer, long offset, long size);
    }

    /**
     * Order is target, index, buffer, offset, size; swapping the two longs would still type-check,
     * so keep callers in this order.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT,
            obvator_h.C_INT, obvator_h.C_LONG, obvator_h.C_LONG);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * bindTo in allocate puts the Function into the first argument; the descriptor must stay equal
     * to $DESC.
     */
    private static final MethodHandle $MH = obvator_h.upcallHandle(Function.class, "apply", 
            FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_LONG, obvator_h.C_LONG));

    /**
     * The stub is valid only while arena is open.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub($MH.bindTo(fi), FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_LONG, obvator_h.C_LONG), arena);
    }

    // Function-pointer downcall: the target address is passed at invoke time
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int target, int index, int buffer, long offset, long size) {
        try {
            // invokeExact needs (MemorySegment, int, int, int, long, long) returning void exactly;
            // any Throwable becomes AssertionError.
            DOWN$MH.invokeExact(funcPtr, target, index, buffer, offset, size);
        } catch (Throwable ex$) { 
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
