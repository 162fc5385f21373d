/*
 * Bridges a native void function of three C ints and a C long both ways. allocate turns a Java
 * Function into a native function pointer, and invoke calls a native pointer of that shape. offset
 * is carried as a Java long to match the C_LONG slot.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDBUFFEROFFSETEXTPROC {

    PFNGLBINDBUFFEROFFSETEXTPROC() {
        // Should not be called directly
    }

    public interface Function {
        
        void apply(int target, int index, int buffer, long offset);
    }

    /**
     * Argument order is target, index, buffer, then offset; the Java parameter lists below follow
     * the same order.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT,
            obvator_h.C_INT, obvator_h.C_LONG);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * bindTo in allocate fills this handle's first argument with the Function; the descriptor must
     * stay equal to $DESC.
     */
    private static final MethodHandle $MH = obvator_h.upcallHandle(Function.class, "apply", 
            FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_LONG));

    /**
     * The stub stays callable only while arena is open.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub($MH.bindTo(fi), FunctionDescriptor.ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_LONG), arena);
    }

    // Function-pointer downcall: the target address is passed at invoke time
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int target, int index, int buffer, long offset) {
        try {
            // offset must be a Java long for invokeExact to match; any Throwable, including a type
            // mismatch, becomes AssertionError.
            DOWN$MH.invokeExact(funcPtr, target, index, buffer, offset);
        } catch (Throwable ex$) { 
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
